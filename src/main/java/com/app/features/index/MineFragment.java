/*
 * Builds the "mine" tab from stored preferences, view-model events and click handlers.
 * onCreateView binds the layout, shows the masked phone number and sets up the push switch.
 * onViewCreated wires the throttled navigation clicks, the service grid and three view-model
 * observers. onResume loads the avatar and asks the view model for card bindings, and the result
 * comes back through the card-bind observer to bindCardInfo. The resumed flag, true between
 * onResume and onPause, gates each avatar update. An update that cannot be shown sets
 * avatarPending, and onHiddenChanged consumes it by loading again when the tab becomes visible.
 */
package com.app.features.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.privevia.log.LogUtil;
import com.privevia.nmairrecharge.R;
import android.net.Uri;
import com.app.features.customer.service.CustomerInfoChangeActivity;
import com.app.features.customer.service.CustomerPhoneChangeActivity;
import com.app.library.remote.data.model.bean.UserInfo;
import app.webview.intent.WebViewIntentsKtKt;
import com.privevia.nmairrecharge.network.api.HttpCallback;
import com.privevia.nmairrecharge.network.api.ApiClient;
import com.privevia.nmairrecharge.util.SpUtil;
import com.privevia.nmairrecharge.util.ToastUtil;
import com.app.library.remote.data.model.DataObjectModel;
import com.privevia.nmairrecharge.view.CircleImageView;
import com.app.features.base.view.SwitchButton;
import com.app.features.index.bean.MineServiceItemDataBean;
import com.app.library.remote.data.model.bean.CardBindBean;
import com.app.library.tools.components.utils.EventObserver;
import com.app.library.tools.components.utils.StringUtil;
import app.base.ui.HintFragment;
import app.feature.viewmodel.IndexFeaturesViewModel;
import app.features.index.mine.MineCardBindLambda;
import app.features.index.mine.MineRefreshAction;
import app.features.index.mine.MineServiceClickListener;
import app.features.index.mine.OrderController;
import app.home.service.ViewUtils;
import app.index.adapter.MineServiceAdapter;
import app.webview.viewmodel.IndexViewModel;
import unnamed.MineNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static com.jakewharton.rxbinding3.view.RxView.clicks;

import retrofit2.Response;

/**
 * Bottom tab "mine": the masked phone number, the avatar, the push switch and entry rows, the
 * bound-card summary and the service grid. Views are bound by MineFragment_ViewBinding and released
 * in onDestroyView. The card entries go through MineNavigator (1 user info, 2 bind a card, 3 my
 * cards) and the grid through MineServiceClickListener.
 */
public class MineFragment extends HintFragment {
    public final String logTag = "MineFragment";
    /**
     * Scoped to this fragment and created in onViewCreated, before the first onResume calls
     * loadCardBinds on it.
     */
    public IndexFeaturesViewModel mineViewModel;

    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.ll_top)
    LinearLayout mllTop;
    @BindView(R.id.rl_setting)
    RelativeLayout mSetting;
    @BindView(R.id.ll_mongolia_traffic_card)
    LinearLayout mMTCard;
    @BindView(R.id.ll_mess_notification)
    LinearLayout mMessNotifi;
    @BindView(R.id.ll_change_account_info)
    LinearLayout mChangeAccountInfo;
    @BindView(R.id.ll_feedback)
    LinearLayout mFeedback;
    @BindView(R.id.ll_software_info)
    LinearLayout mSoftInfo;
    @BindView(R.id.tv_account)
    TextView tvAccountTel;
    @BindView(R.id.iv_user_logo)
    CircleImageView ivUserLogo;
    @BindView(R.id.switch_button)
    SwitchButton mSwitchButton;


    /**
     * After showMaskedPhone runs, this holds the masked text shown on screen, not the stored
     * number.
     */
    private String phoneNum;
    /**
     * Read under the preference key "0" with default "0", and sent as the id of the user-info
     * request in loadUserAvatar.
     */
    private String userId;

    /**
     * Returned by ButterKnife.bind in onCreateView. A second unbind on the same binding throws
     * IllegalStateException, so it is unbound once, in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Set in onResume and cleared in onPause. The stored-avatar branch and the network callbacks
     * check it before touching ivUserLogo.
     */
    private boolean resumed = false;
    /**
     * Marks an avatar that could not be shown or could not be fetched. Only onHiddenChanged reads
     * it, and onResume reloads the avatar whatever its value.
     */
    private boolean avatarPending = false;

    /**
     * Called from onCreateView, so userId is set before onResume's first loadUserAvatar sends it.
     */
    private void showMaskedPhone() {
        // 用户号码
        phoneNum = SpUtil.get("account_tel", "");
        // The user id is refreshed here as well, so a later rebind of the view reads it again.
        userId = SpUtil.get("0", "0");

        int beginIndex = 3;
        int endIndex = 7;
        // Keeps the first 3 characters and everything from index 7 on; a stored number shorter
        // than 7 characters is shown as it is. For example, 13812345678 is shown as 138****5678.
        if (phoneNum.length() >= endIndex) {
            phoneNum = phoneNum.substring(0, beginIndex) + "****" + phoneNum.substring(endIndex);
        }

        tvAccountTel.setText(phoneNum);
    }

    /**
     * Uses the stored avatar path or address first (the one the user-info screen saves). It only
     * goes to the network when nothing is stored.
     */
    private void loadUserAvatar() {
        // This is the same key the network branch writes after a successful image load, so after
        // one such load later calls take the stored branch.
        String photo = SpUtil.get("user_photo", "");

        //先从缓存中加载头像
        if (!TextUtils.isEmpty(photo)) {
            // When the page is not resumed, Glide is not started; the load is left to the next
            // onHiddenChanged or onResume.
            if (resumed) {
                Glide.with(this).load(photo).into(ivUserLogo);
            } else {
                avatarPending = true;
            }
        } else {
            // 初始化用户头像
            ApiClient.getInstance().getUserInfo(userId, new HttpCallback<DataObjectModel<UserInfo>>() {
                // Reached only when nothing is stored under "user_photo"; the request uses userId
                // from showMaskedPhone.
                @Override
                public void onSuccess(Response<DataObjectModel<UserInfo>> response) {

                    // The image address is taken from the module of the response body.
                    String imageUrl = response.body().getModule().getImage();

                    LogUtil.d("MineFragment", "imageUrl:" + imageUrl);

                    // An empty address leaves the current avatar as it is and sets no pending
                    // flag, so nothing retries until the next resume.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        if (resumed) {
                            // Loads into a SimpleTarget rather than straight into the view, so the
                            // bitmap is set by hand and the address is saved only after the image
                            // has been decoded.
                            Glide.with(MineFragment.this).load(imageUrl).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    // The drawable is read as a BitmapDrawable to take its Bitmap
                                    // for setImageBitmap.
                                    BitmapDrawable b = (BitmapDrawable) resource;
                                    Bitmap bitmap = b.getBitmap();
                                    // The address is stored below even when the page is not
                                    // resumed, so the next call loads it without a user-info
                                    // request.
                                    if (resumed) {
                                        ivUserLogo.setImageBitmap(bitmap);
                                    } else {
                                        // The address is still saved below, so the retry from
                                        // onHiddenChanged takes the stored branch.
                                        avatarPending = true;
                                    }
                                    // 保存头像到本地
                                    SpUtil.put("user_photo", imageUrl);
                                }
                            });
                        } else {
                            // The address is not saved here, so the retry goes to the network
                            // again.
                            avatarPending = true;
                        }
                    }
                }

                @Override
                public void onFailure(Response<DataObjectModel<UserInfo>> response, String statusCode, String message) {
                    // Both failure callbacks set the flag, so the next time the tab is shown the
                    // avatar request is made again.
                    avatarPending = true;
                    LogUtil.d("MineFragment", "获取头像错误!,statusCode:" + statusCode + ",message:" + message);
                }

                @Override
                public void onHttpError(int code, String message) {
                    avatarPending = true;
                    LogUtil.d("MineFragment", "获取头像失败!,httpcode:" + code + ",message:" + message);
                }
            });

        }
    }

    /**
     * The phone text and switch state are set here, once per view, so a recreated view reads the
     * preferences again.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false; the fragment manager adds it to the
        // container.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must come first: showMaskedPhone and initJpushSwitch write to tvAccountTel and
        // mSwitchButton, which are null until this call.
        unbinder = ButterKnife.bind(this, view);

        // 用户号码
        showMaskedPhone();

        // 初始化极光开关
        initJpushSwitch();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Uses the same view-model factory as the activity-scoped IndexViewModel below, but the
        // store is this fragment's.
        mineViewModel = new ViewModelProvider(this, ViewUtils.provideViewModelFactory(this)).get(IndexFeaturesViewModel.class);
        // Obtained from the activity's ViewModelStore, so any fragment of the same activity asking
        // for IndexViewModel this way gets this same instance and its messages.
        IndexViewModel indexViewModel = new ViewModelProvider(requireActivity().getViewModelStore(),
                ViewUtils.provideViewModelFactory(this)).get(IndexViewModel.class);
        // Variant 0 (settings) stays with the rl_setting handler that ButterKnife binds.
        int[] navigations = {R.id.rl_setting, R.id.iv_user_logo, R.id.tv_bind_card, R.id.rl_mine_card};
        // The index in navigations is the variant handed to MineNavigator, so reordering the array
        // changes which screen each view opens.
        for (int variant = 1; variant < navigations.length; variant++) {
            // throttleFirst lets only the first click in each one-second window through, so a
            // double tap opens one screen.
            addDisposable(clicks(view.findViewById(navigations[variant]))
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new MineNavigator<>(variant, this)));
        }
        // The third argument numbers the eight items 0 to 7 in display order.
        MineServiceAdapter adapter = new MineServiceAdapter(new ArrayList<>(Arrays.asList(
                new MineServiceItemDataBean(R.mipmap.icon_main_record, getString(R.string.etc_order), 0),
                new MineServiceItemDataBean(R.mipmap.icon_main_progress, getString(R.string.tv_after_sales_record), 1),
                new MineServiceItemDataBean(R.mipmap.icon_main_news, getString(R.string.index_notice), 2),
                new MineServiceItemDataBean(R.mipmap.icon_main_issue, getString(R.string.obu_active), 3),
                new MineServiceItemDataBean(R.mipmap.icon_main_kye, getString(R.string.mine_advice), 4),
                new MineServiceItemDataBean(R.mipmap.icon_main_complain2, getString(R.string.tv_complaint_order), 5),
                new MineServiceItemDataBean(R.mipmap.icon_main_more, getString(R.string.index_produce_info), 6),
                new MineServiceItemDataBean(R.mipmap.icon_main_problem, getString(R.string.tv_mine_user_notice), 7))));
        adapter.listener = new MineServiceClickListener(this);
        RecyclerView services = view.findViewById(R.id.rv_mine_service);
        // Four columns lay the eight items out as two rows of four.
        services.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        services.setAdapter(adapter);
        // Card-bind events go to MineCardBindLambda, base-model events to OrderController and
        // index messages to MineRefreshAction. All three observe through getViewLifecycleOwner, so
        // they stop with the view and are registered again for a new view.
        mineViewModel.getPublicCardBindEvents().observe(getViewLifecycleOwner(), new EventObserver<>(new MineCardBindLambda(this)));
        mineViewModel.getPublicBaseModelEvents().observe(getViewLifecycleOwner(), new EventObserver<>(new OrderController(this)));
        indexViewModel.getMessage().observe(getViewLifecycleOwner(), new EventObserver<>(new MineRefreshAction(this)));
    }

    /** Shows the first bound card, or the "bind a card" entry when bean is null. */
    public void bindCardInfo(CardBindBean bean) {
        // getView is null before onCreateView and after the view is destroyed, so a result that
        // arrives then is dropped.
        View root = getView();
        if (root == null) {
            return;
        }
        // The card row and the bind-card entry always have opposite visibility: a null bean shows
        // only the bind entry.
        root.findViewById(R.id.rl_mine_card).setVisibility(bean == null ? View.GONE : View.VISIBLE);
        root.findViewById(R.id.tv_bind_card).setVisibility(bean == null ? View.VISIBLE : View.GONE);
        if (bean != null) {
            ((TextView) root.findViewById(R.id.tv_mine_card_no)).setText(StringUtil.formatCardNumber(bean.getCardNo()));
            ((TextView) root.findViewById(R.id.tv_binding_plate_number)).setText(bean.getVehiclePlate());
        }
    }

    /**
     * Static form of the instance method for callers holding a MineFragment reference.
     */
    public static void bindCardInfo(MineFragment fragment, CardBindBean bean) {
        fragment.bindCardInfo(bean);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, all bound fields are null, so later callbacks such as the avatar loads
        // must not reach them while the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the tab becomes visible with something pending. The flag is cleared
        // before the reload so a new failure can set it again.
        if (!hidden && avatarPending) {
            avatarPending = false;
            loadUserAvatar();
        }
    }

    @OnClick({R.id.ll_mongolia_traffic_card, R.id.ll_mess_notification, R.id.ll_change_phone_num,
            R.id.ll_change_account_info, R.id.ll_feedback, R.id.ll_software_info, R.id.ll_question})
    public void onLinearLayoutViewClicked(View view) {
        // Two rows open VIEW intents limited to this app's package and handled by its own
        // activities; three rows open web pages through createUrlIntent with a title; two rows
        // start activities by class.
        switch (view.getId()) {
            case R.id.ll_mongolia_traffic_card://蒙通卡信息
                // setPackage keeps the intent from resolving to an activity of any other app.
                Intent intentCard = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.mine.com/card/list")).setPackage(requireActivity().getPackageName());
                requireActivity().startActivity(intentCard);
                break;
            case R.id.ll_mess_notification://消息通知
                Intent intentNotification = WebViewIntentsKtKt.createUrlIntent(requireActivity(), "https://app.example:8443/notice.html", "消息通知");
                this.startActivity(intentNotification);
                break;
            case R.id.ll_change_account_info://账户信息
                Intent intentAccountInformation = new Intent(requireActivity(), CustomerInfoChangeActivity.class);
                requireActivity().startActivity(intentAccountInformation);
                break;
            case R.id.ll_change_phone_num://修改手机号
                Intent intent = new Intent(requireActivity(), CustomerPhoneChangeActivity.class);
                requireActivity().startActivity(intent);
                break;

            // The braces scope intentFeedback to this case; the break after them ends the case.
            case R.id.ll_feedback: {//意见反馈
                Intent intentFeedback = WebViewIntentsKtKt.createUrlIntent(requireActivity(), "https://app.example:8443/feedback.html", "意见反馈");
                startActivity(intentFeedback);
            }
            break;
            case R.id.ll_question: {//常见问题
                Intent intentQuestion = WebViewIntentsKtKt.createUrlIntent(requireActivity(), "https://app.example:8443/problems.html", getString(R.string.common_problem));
                startActivity(intentQuestion);
            }
            break;
            case R.id.ll_software_info://软件信息
                // Opens the same address as onImageViewClicked on the settings row.
                Intent softIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.mine.com/setting/view")).setPackage(requireActivity().getPackageName());
                requireActivity().startActivity(softIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Bound to rl_setting by MineFragment_ViewBinding with a debouncing click listener.
     */
    @OnClick(R.id.rl_setting)
    public void onImageViewClicked(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.mine.com/setting/view")).setPackage(requireActivity().getPackageName());
        requireActivity().startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared first, so any avatar callback that arrives after this point is deferred rather
        // than shown.
        resumed = false;
        ApiClient.getInstance().cancel(16);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before loadUserAvatar so that a stored avatar loads at once instead of being marked
        // pending.
        resumed = true;
        // Runs on every resume. With a stored avatar this makes no user-info request.
        loadUserAvatar();
        // Card bindings are reloaded on each resume; the result reaches bindCardInfo through the
        // card-bind observer.
        mineViewModel.loadCardBinds();
    }

    /**
     * 初始化JPush推送开关
     */
    private void initJpushSwitch() {
        // With nothing stored the switch starts on.
        if (SpUtil.get("is_jpush", true)) {
            mSwitchButton.setChecked(true);
        } else {
            mSwitchButton.setChecked(false);
        }
        // The listener is attached after setChecked, so setting the stored state does not show a
        // toast or change the push alias.
        mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The choice is stored before the alias call, so the next onCreateView shows it.
                SpUtil.put("is_jpush", isChecked);
                // Turning on sets a fixed push alias and turning off deletes it; both calls pass
                // the same second argument.
                if (isChecked) {
                    ToastUtil.showToast(requireActivity(), "路况信息推送开启");
                    // 设置别名
                    JPushInterface.setAlias(requireActivity(), 1024, "NMAirRechargeRelease");
                } else {
                    ToastUtil.showToast(requireActivity(), "路况信息推送关闭");
                    // 停止推送
                    JPushInterface.deleteAlias(requireActivity(), 1024);
                }

            }
        });
    }
}
