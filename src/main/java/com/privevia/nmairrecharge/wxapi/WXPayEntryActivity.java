/*
 * Receives callbacks from the WeChat SDK and passes payment results on to the rest of the app.
 * onCreate builds wxApi with the app id and hands it the launching intent, and onNewIntent hands
 * it any later intent, so onCreate must have run first. onResp sends each known pay result two
 * ways, as a post on the "wxpay" event channel and as a broadcast, then closes the activity.
 */
package com.privevia.nmairrecharge.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.privevia.log.LogUtil;
import com.privevia.nmairrecharge.R;
import app.api.ApiConstants;
import app.hintdialog.HintDialogs;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Activity for IWXAPIEventHandler
 *
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	/**
	 * Created once in onCreate and reused by onNewIntent, which would fail if it were still null.
	 */
	private IWXAPI wxApi;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setContentView(R.layout.activity_wei_pay_result);
        wxApi = WXAPIFactory.createWXAPI(this, ApiConstants.WX_APP_ID);
        wxApi.handleIntent(getIntent(), this);
    }
    
    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls return this newer intent instead
		// of the launching one.
		setIntent(intent);
        wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
    	LogUtil.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode+",type="+resp.getType());
    	// Responses of any other type are only logged, and the activity stays open.
    	if (resp.getType()==5) {//5:COMMAND_PAY_BY_WX
        	// An errCode other than 0, -1 or -2 posts nothing, broadcasts nothing and leaves the
        	// activity open.
        	if (resp.errCode == 0) {
                //支付成功
                // the current pay screens listen on the "wxpay" event channel
                HintDialogs.getEventChannel("wxpay").post("success");
                Intent intent = new Intent("weipay.broadcast.success.action");
                // Setting the package limits delivery to receivers inside this app.
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
                finish();
                finish();
        	} else if (resp.errCode == -1) {
        		//支付失败
                // the current pay screens listen on the "wxpay" event channel
                HintDialogs.getEventChannel("wxpay").post("fail");
                Intent intent = new Intent("weipay.broadcast.fail.action");
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
                finish();
                finish();
        	} else if (resp.errCode == -2) {
        		//取消支付
                // the current pay screens listen on the "wxpay" event channel
                HintDialogs.getEventChannel("wxpay").post("cancel");
                Intent intent = new Intent("weipay.broadcast.cancel.action");
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
                finish();
                finish();
        	}
    	}
	}
}
