/*
 * RxJava consumer that, on each Unit event, creates a WeChat API handle from the customer service
 * fragment's context and the configured app id, then asks WeChat to launch a mini program. Indexes
 * 0 and 1 run the same steps.
 */
package unnamed;

import app.etc.aftersales.CustomerServiceFragment;
import app.api.ApiConstants;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import kotlin.Unit;

public final class WechatFollowConsumer<T> implements io.reactivex.functions.Consumer {
    public final int index;
    public final Object target;

    public WechatFollowConsumer(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object value) {
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                // Any index other than 0 or 1 throws a NullPointerException.
                throw null;
            }
            Unit unit = (Unit) value;
            // A new IWXAPI handle is created on every event, and nothing is kept between events.
            IWXAPI wxApi = WXAPIFactory.createWXAPI(((CustomerServiceFragment) this.target).getContext(), ApiConstants.wxAppId);
            // When isWXAppInstalled() returns false the user only sees a toast, and sendReq() is never called.
            if (!wxApi.isWXAppInstalled()) {
                ToastUtils.showShort("请安装微信！");
            } else {
                wxApi.getWXAppSupportAPI();
                WXLaunchMiniProgram.Req request = new WXLaunchMiniProgram.Req();
                // userName names the mini program to open; the other request fields keep their SDK
                // defaults.
                request.userName = "YOUR_MINI_PROGRAM_ID";
                wxApi.sendReq(request);
            }
            return;
        }
        Unit unit = (Unit) value;
        IWXAPI wxApi = WXAPIFactory.createWXAPI(((CustomerServiceFragment) this.target).getContext(), ApiConstants.wxAppId);
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showShort("请安装微信！");
        } else {
            wxApi.getWXAppSupportAPI();
            WXLaunchMiniProgram.Req request = new WXLaunchMiniProgram.Req();
            request.userName = "YOUR_MINI_PROGRAM_ID";
            wxApi.sendReq(request);
        }
    }
}
