/*
 * Shows the first home tab as eight tiles and sends each tap to a destination. A single onClick,
 * bound to all eight tile containers, dispatches on the view id to a private opener. Five openers
 * start WebViewActivity with a page address under "url", and three of those also pass a title
 * under "title"; the other three openers start native activities without extras. The view bindings
 * are created in onCreateView and released in onDestroyView.
 */
package com.privevia.nmairrecharge.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.activity.WriteCardActivity;
import com.privevia.nmairrecharge.activity.billquery.MonthBillQueryActivity;
import com.privevia.nmairrecharge.activity.index.ObuAndCardInfoCheckActivity;
import com.privevia.nmairrecharge.activity.webview.WebViewActivity;

public class IndexTabOneFragment extends Fragment {

    /**
     * Tile containers; only these eight are click targets, and each id selects one case in
     * onClick.
     */
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.ll_four)
    LinearLayout llFour;
    @BindView(R.id.ll_five)
    LinearLayout llFive;
    @BindView(R.id.ll_six)
    LinearLayout llSix;
    @BindView(R.id.ll_seven)
    LinearLayout llSeven;
    @BindView(R.id.ll_eight)
    LinearLayout llEight;
    /**
     * Icon and label views inside the tiles, bound from the layout alongside the containers.
     */
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.iv_four)
    ImageView ivFour;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.iv_five)
    ImageView ivFive;
    @BindView(R.id.tv_five)
    TextView tvFive;
    @BindView(R.id.iv_six)
    ImageView ivSix;
    @BindView(R.id.tv_six)
    TextView tvSix;
    @BindView(R.id.iv_seven)
    ImageView ivSeven;
    @BindView(R.id.tv_seven)
    TextView tvSeven;
    @BindView(R.id.iv_eight)
    ImageView ivEight;
    @BindView(R.id.tv_eight)
    TextView tvEight;
    private Unbinder unbinder;

    /**
     * Sends only a url extra, so WebViewActivity receives no title for this page; openCardSpend
     * does the same.
     */
    private void openCardInfo() {
        //卡片资料
        Intent intent = new Intent(requireActivity(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://portal.example:8443/cardInfo.html");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The two complaint pages share a base path and pass a fixed title string, unlike
     * openChooseCard, which takes its title from string resources.
     */
    private void openComplaintDetail() {
        //查看投诉工单
        Intent intent = new Intent(requireActivity(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://portal.example:8443/compNmH5/web/complaint/complaintOrder.html");
        bundle.putString("title", "投诉工单");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openComplaintOption() {
        //我要投诉
        Intent intent = new Intent(requireActivity(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://portal.example:8443/compNmH5/web/complaint/complaintOption.html");
        bundle.putString("title", "我要投诉");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The native screens (write card, monthly bill, OBU check) are started with no extras.
     */
    private void openWriteCard() {
        //打开写卡页面
        Intent intent = new Intent(requireActivity(), WriteCardActivity.class);
        startActivity(intent);
    }

    private void openMonthBill() {
        //月度账单
        Intent intent = new Intent(requireActivity(), MonthBillQueryActivity.class);
        startActivity(intent);
    }

    private void openCardSpend() {
        //卡消费记录
        Intent intent = new Intent(requireActivity(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://portal.example:8443/cardInfo_spend.html");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openObuCheck() {
        //obu及卡信息核对
        Intent intent = new Intent(requireActivity(), ObuAndCardInfoCheckActivity.class);
        startActivity(intent);
    }

    private void openChooseCard() {
        //选卡充值
        Intent intent = new Intent(requireActivity(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://portal.example:8443/chooseCard.html");
        bundle.putString("title", getString(R.string.index_recharge));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Tiles map in order: one to choose-card recharge, two to write card, three to card info, four
     * to the OBU and card check, five to card spending, six to the monthly bill, seven to filing a
     * complaint and eight to complaint orders. The switch has no default, so an unlisted id does
     * nothing.
     */
    @OnClick({R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four, R.id.ll_five, R.id.ll_six, R.id.ll_seven, R.id.ll_eight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_one:
                openChooseCard();
                break;
            case R.id.ll_two:
                openWriteCard();
                break;
            case R.id.ll_three:
                openCardInfo();
                break;
            case R.id.ll_four:
                openObuCheck();
                break;
            case R.id.ll_five:
                openCardSpend();
                break;
            case R.id.ll_six:
                openMonthBill();
                break;
            case R.id.ll_seven:
                openComplaintOption();
                break;
            case R.id.ll_eight:
                openComplaintDetail();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index_tab_one, container, false);
        // The unbinder is kept so that onDestroyView can clear the bound fields when the view goes
        // away.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
