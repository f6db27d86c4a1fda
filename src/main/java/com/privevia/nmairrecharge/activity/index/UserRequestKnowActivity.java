/*
 * Shows a notice screen with four cards. Tapping a card either opens WebViewActivity on a fixed
 * page or, for the ETC card, first shows a bottom sheet listing three guides. Each opener builds
 * an Intent whose Bundle carries the page under "url" and the heading under "title". Clicks reach
 * onClick through ButterKnife's @OnClick, which takes effect when ButterKnife.bind runs in
 * onCreate.
 */
package com.privevia.nmairrecharge.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.circularreveal.cardview.CircularRevealCardView;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.adapter.EtcHelpAdapter;
import com.privevia.nmairrecharge.activity.webview.WebViewActivity;
import com.privevia.nmairrecharge.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户须知
 */
public class UserRequestKnowActivity extends BaseActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate, which also routes clicks on these four card IDs
     * to onClick.
     */
    @BindView(R.id.card_app_guide)
    CircularRevealCardView cardAppGuide;
    @BindView(R.id.card_etc_guide)
    CircularRevealCardView cardEtcGuide;
    @BindView(R.id.card_app_smaill_guide)
    CircularRevealCardView cardAppSmaillGuide;

    @BindView(R.id.card_smaill_etc_guide)
    CircularRevealCardView cardSmaillEtcGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_request_know);
        ButterKnife.bind(this);
        // Keeps the status bar white to match the page, set after the layout is in place.
        StatusBarCompat.setStatusBarColor(UserRequestKnowActivity.this, getResources().getColor(R.color.white));
        setTitle2("用户须知");
    }

    /**
     * The IDs listed here and the cases in the switch below must agree. A new card does nothing
     * until its ID is added to both.
     */
    @OnClick({R.id.card_app_guide, R.id.card_app_smaill_guide, R.id.card_etc_guide, R.id.card_smaill_etc_guide})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_app_guide:
                initTitleViews();
                break;
            case R.id.card_app_smaill_guide:   //小程序操作说明
                initDialogs();
                break;
            case R.id.card_etc_guide:
                showEtcHelpDialog();
                break;
            case R.id.card_smaill_etc_guide:
                openMiniEtcGuide();
                break;
            default:
                break;

        }
    }

    /**
     * 空中充值须知
     */
    private void initTitleViews() {
        // Every opener follows this pattern: a new WebViewActivity Intent whose extras hold the
        // page address under "url" and the heading under "title", started on top of this screen.
        Intent intent = new Intent(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://guide.example:8443/airNotice.html");
        bundle.putString("title", "示例云空中充值须知");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void initDialogs() {
        Intent intent = new Intent(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://guide.example:8443/app_smail_guide.html");
        bundle.putString("title", "示例小程序操作指引");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openTencentEtcGuide() {
        Intent intent = new Intent(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://guide.example:8443/etc_help_one_guide.html");
        bundle.putString("title", "ETC助手-腾讯大王卡操作指引");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openBankCardEtcGuide() {
        Intent intent = new Intent(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://guide.example:8443/etc_help_three_guide.html");
        bundle.putString("title", "ETC助手-交通银行卡操作指引");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openPinganEtcGuide() {
        Intent intent = new Intent(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://guide.example:8443/etc_help_two_guide.html");
        bundle.putString("title", "ETC助手-平安信用卡操作指引");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openMiniEtcGuide() {
        Intent intent = new Intent(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://guide.example:8443/etc_smail_guide.html");
        bundle.putString("title", "微ETC助手小程序操作指引");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * A fresh sheet is built on every tap, so nothing from an earlier sheet carries over.
     */
    private void showEtcHelpDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);

        View view = View.inflate(this, R.layout.dialog_select_etc_help, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        RecyclerView rv_etc_info = view.findViewById(R.id.rv_etc_info);

        dialog.setContentView(view);

        // The switch in the item listener assumes positions follow this list order. Entries 0, 1
        // and 2 open the guide helpers in the same order the labels appear, so reordering labels
        // means reordering the cases too.
        List<String> etcInfoList = new ArrayList<>();
        etcInfoList.add("【ETC助手-腾讯大王卡】办理流程");
        etcInfoList.add("【ETC助手-平安信用卡】办理流程");
        etcInfoList.add("【ETC助手-交通银行卡】办理流程");

        rv_etc_info.setLayoutManager(new LinearLayoutManager(this));
        EtcHelpAdapter etcHelpAdapter = new EtcHelpAdapter(etcInfoList);
        rv_etc_info.setAdapter(etcHelpAdapter);

        // The close icon only dismisses the sheet and opens nothing.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The sheet is dismissed before the guide starts, so it is gone when the user returns. Any
        // position other than 0 to 2 just closes it.
        etcHelpAdapter.setOnItemClickListener(new EtcHelpAdapter.OnEtcHelpItemClickListener() {
            @Override
            public void onItemClick(int position, String etcInfoStr) {
                dialog.dismiss();
                switch (position) {
                    case 0:
                        openTencentEtcGuide();
                        break;
                    case 1:
                        openPinganEtcGuide();
                        break;
                    case 2:
                        openBankCardEtcGuide();
                        break;
                    default:
                        break;
                }
            }
        });

        // Shown only after the adapter and both listeners are attached.
        dialog.show();
    }
}
