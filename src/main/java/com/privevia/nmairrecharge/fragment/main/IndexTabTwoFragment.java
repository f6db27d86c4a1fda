/*
 * Shows a grid of eight tiles and adapts the fourth and fifth tiles to the obuAuth value in the
 * user info fetched through ApiClient. onCreateView inflates the layout and binds its views.
 * onViewCreated disables tile four and starts loadObuStatus, whose success callback sets obuState,
 * swaps tile four's icon and label, and shows or hides tile five. onClick maps tile ids to screens
 * and reads obuState for tile four. onDestroyView unbinds, and after that the view fields are
 * null, which the failure callbacks check for.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.activity.bluebox.BoxListActivity;
import com.privevia.nmairrecharge.activity.index.LicensePlateAuthenticationActivity;
import com.privevia.nmairrecharge.activity.traffic.TrafficInfoActivity;
import com.app.library.remote.data.model.bean.UserInfo;
import com.app.features.obu.active.ObuActiveActivity;
import com.privevia.nmairrecharge.network.api.HttpCallback;
import com.privevia.nmairrecharge.network.api.ApiClient;
import com.privevia.nmairrecharge.util.SpUtil;
import com.privevia.nmairrecharge.util.ToastUtil;
import com.app.library.remote.data.model.DataObjectModel;

import retrofit2.Response;

public class IndexTabTwoFragment extends Fragment {

    // 1: OBU 已认证, 2: 未认证
    int obuState = 1;

    /**
     * Set in onCreateView and used in onDestroyView to clear the view fields below and detach
     * their click listeners.
     */
    private Unbinder unbinder;
    /**
     * Filled by the binding in onCreateView and set back to null by unbind, so these fields are
     * valid only between onCreateView and onDestroyView.
     */
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.iv_four)
    ImageView ivFour;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.ll_four)
    LinearLayout llFour;
    @BindView(R.id.iv_five)
    ImageView ivFive;
    @BindView(R.id.tv_five)
    TextView tvFive;
    @BindView(R.id.ll_five)
    LinearLayout llFive;
    @BindView(R.id.iv_six)
    ImageView ivSix;
    @BindView(R.id.tv_six)
    TextView tvSix;
    @BindView(R.id.ll_six)
    LinearLayout llSix;
    @BindView(R.id.iv_seven)
    ImageView ivSeven;
    @BindView(R.id.tv_seven)
    TextView tvSeven;
    @BindView(R.id.ll_seven)
    LinearLayout llSeven;
    @BindView(R.id.iv_eight)
    ImageView ivEight;
    @BindView(R.id.tv_eight)
    TextView tvEight;
    @BindView(R.id.ll_eight)
    LinearLayout llEight;

    /**
     * Reads the user name stored under key "2", or an empty string when none is stored, and passes
     * it to getUserInfo. Until one of the three callbacks runs, tile four stays disabled.
     */
    private void loadObuStatus(){
        String userName = SpUtil.getString("2", "");
        ApiClient.getInstance().getUserInfo(userName, new HttpCallback<DataObjectModel<UserInfo>> () {
            @Override
            public void onSuccess(Response<DataObjectModel<UserInfo>> response) {
                UserInfo info = response.body().getModule();
                // ll_four is disabled in onViewCreated and is enabled again here or, with obuState
                // left at 1 (OBU activation, as the layout shows), in onFailure and onError.
                llFour.setEnabled(true);
                // Example: with obuAuth 1, tile four shows ico8 with the obu_active label and tile
                // five is shown and enabled. Any other value, such as 0, gives ico5 with
                // index_blue_box_buy and hides and disables tile five.
                if (info.getObuAuth() == 1) {
                    obuState = 1;
                    ivFour.setImageResource(R.drawable.sy_body_ico_ico8);
                    tvFour.setText(getString(R.string.obu_active));
                    llFive.setEnabled(true);
                    llFive.setVisibility(View.VISIBLE);
                }else {
                    obuState = 2;
                    ivFour.setImageResource(R.drawable.sy_body_ico_ico5);
                    tvFour.setText(getString(R.string.index_blue_box_buy));
                    llFive.setEnabled(false);
                    // INVISIBLE rather than GONE keeps tile five's space in the layout, so the
                    // other tiles do not move.
                    llFive.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(Response<DataObjectModel<UserInfo>> response, String message, String id) {
                // The fields are null when the answer comes after onDestroyView.
                if (llFour != null) {
                    llFour.setEnabled(true);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (llFour != null) {
                    llFour.setEnabled(true);
                }
            }
        });
    }

    private void openLicensePlateAuth() {
        startActivity(new Intent(requireActivity(), LicensePlateAuthenticationActivity.class));
    }

    private void openCustomerLogin() {
        startActivity(new Intent(requireActivity(), ObuActiveActivity.class));
    }

    private void openBoxList() {
        startActivity(new Intent(requireActivity(), BoxListActivity.class));
    }

    private void showNotSupported() {
        ToastUtil.showToast(requireContext(), "暂不支持查看");
    }

    private void openTrafficInfo() {
        startActivity(new Intent(requireActivity(), TrafficInfoActivity.class));
    }

    /**
     * Tiles six to eight are bound to this method but match no case, so clicking them does
     * nothing.
     */
    @OnClick({R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four, R.id.ll_five, R.id.ll_six, R.id.ll_seven, R.id.ll_eight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_one:
                //车牌认证
                openLicensePlateAuth();
                break;
            case R.id.ll_two:
                //交通信息
                openTrafficInfo();
                break;
            case R.id.ll_three:
                // Tile three opens no screen and only shows a toast.
                showNotSupported();
                break;
            case R.id.ll_four:
                // obuState starts at 1 before any response arrives. ll_four is disabled until the
                // first answer, so this branch only runs once the state has been loaded or the
                // request has failed.
                if (obuState == 1){
                    openCustomerLogin();
                }else {
                    openBoxList();
                }
                break;
            // Tile five always opens the box list. After a response with obuAuth other than 1 it
            // is disabled, so this case is not reached then.
            case R.id.ll_five:
                openBoxList();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_index_tab_two, container, false);
        // Runs the IndexTabTwoFragment_ViewBinding constructor, which throws if any of the
        // twenty-four ids is missing from fragment_index_tab_two.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call every bound field is null and no click reaches onClick. The null checks
        // in onFailure and onError depend on this.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView has bound the fields, and again each time the view is recreated,
        // so each new view starts with tile four disabled and sends a fresh request.
        llFour.setEnabled(false);
        loadObuStatus();
    }
}
