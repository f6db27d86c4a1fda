/*
 * Offers a choice between binding a card by entering its details or by reading it, opens the
 * chosen activity, and then closes itself.
 */
package com.privevia.nmairrecharge.activity.card;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.base.BaseActivity;

public class SelectCardBindModeActivity extends BaseActivity {

    @OnClick({R.id.cl_input_vehicle_info_layout, R.id.cl_read_card_layout})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.cl_input_vehicle_info_layout:
                openActivity(InputCardNoBindActivity.class);
                break;

            case R.id.cl_read_card_layout:
                openActivity(ReadCardBindActivity.class);
                break;
        }
        // finish runs after either choice, so this chooser does not stay on the back stack and
        // Back from the next screen skips it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_card_bind_mode);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(context,R.color.white));
        setTitle2("绑定蒙通卡");
    }
}
