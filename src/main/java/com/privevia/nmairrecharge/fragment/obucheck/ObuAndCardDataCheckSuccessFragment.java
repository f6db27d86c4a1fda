/*
 * Shows the results of an OBU and card data check as three tabs (system, card and vehicle) that
 * share one list. onCreate reads the three SparseArrays from the arguments. onCreateView binds the
 * views and highlights the system tab, and onViewCreated builds the adapter filled with the system
 * data, so the list and the tab start out matching. Each tab click swaps the adapter's data and
 * moves the selected state and underline to that tab. Tapping a list item asks the host activity
 * to go to step 1.
 */
package com.privevia.nmairrecharge.fragment.obucheck;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.privevia.log.LogUtil;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.adapter.CardInfoAdapter;
import com.app.library.remote.data.model.bean.ObuCardInfo;

public class ObuAndCardDataCheckSuccessFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private OnFragmentInteractionListener listener;
    @BindView(R.id.rv_card_info)
    RecyclerView rvCardInfo;
    @BindView(R.id.rl_obu_system_info_title)
    RelativeLayout rlObuSystemInfoTitle;
    @BindView(R.id.rl_obu_card_info_title)
    RelativeLayout rlObuCardInfoTitle;
    @BindView(R.id.rl_obu_veh_info_title)
    RelativeLayout rlObuVehInfoTitle;
    @BindView(R.id.vv_card_line)
    View vvCardLine;
    @BindView(R.id.vv_obu_system_line)
    View vvObuSystemLine;
    @BindView(R.id.vv_obu_veh_line)
    View vvObuVehLine;
    private Unbinder unbinder;
    CardInfoAdapter adapter;
    private Bundle bundle;
    /**
     * The three tab datasets, read once in onCreate and handed to the adapter as the selected tab
     * changes.
     */
    private SparseArray<ObuCardInfo> obuSystemInfo;
    private SparseArray<ObuCardInfo> obuVehInfo;
    private SparseArray<ObuCardInfo> cardInfo;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface fails here at attach time, not later on the first item tap.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Each branch deselects the other two titles, hides their underlines, shows the clicked tab's
     * underline and then replaces the list data. For example, tapping the card title leaves only
     * rlObuCardInfoTitle selected and vvCardLine visible, and the list shows cardInfo. This needs
     * adapter, which is created in onViewCreated.
     */
    @OnClick({R.id.rl_obu_system_info_title, R.id.rl_obu_card_info_title, R.id.rl_obu_veh_info_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_obu_system_info_title:
                rlObuCardInfoTitle.setSelected(false);
                vvCardLine.setVisibility(View.GONE);
                rlObuVehInfoTitle.setSelected(false);
                vvObuVehLine.setVisibility(View.GONE);
                rlObuSystemInfoTitle.setSelected(true);
                vvObuSystemLine.setVisibility(View.VISIBLE);
                adapter.setData(obuSystemInfo);
                break;
            case R.id.rl_obu_card_info_title:
                rlObuSystemInfoTitle.setSelected(false);
                vvObuSystemLine.setVisibility(View.GONE);
                rlObuVehInfoTitle.setSelected(false);
                vvObuVehLine.setVisibility(View.GONE);
                rlObuCardInfoTitle.setSelected(true);
                vvCardLine.setVisibility(View.VISIBLE);
                adapter.setData(cardInfo);
                break;
            case R.id.rl_obu_veh_info_title:
                rlObuSystemInfoTitle.setSelected(false);
                vvObuSystemLine.setVisibility(View.GONE);
                rlObuCardInfoTitle.setSelected(false);
                vvCardLine.setVisibility(View.GONE);
                rlObuVehInfoTitle.setSelected(true);
                vvObuVehLine.setVisibility(View.VISIBLE);
                adapter.setData(obuVehInfo);
                break;
        }
    }

    /**
     * The Bundle should hold sparse parcelable arrays under the keys obuSystemInfo, obuVehInfo and
     * cardInfo, which onCreate reads.
     */
    public static ObuAndCardDataCheckSuccessFragment newInstance(Bundle bundle) {
        ObuAndCardDataCheckSuccessFragment fragment = new ObuAndCardDataCheckSuccessFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            obuSystemInfo = getArguments().getSparseParcelableArray("obuSystemInfo");
            obuVehInfo = getArguments().getSparseParcelableArray("obuVehInfo");
            cardInfo = getArguments().getSparseParcelableArray("cardInfo");
            // toString is called on all three arrays, so the arguments must contain every key.
            LogUtil.i("ObuAndCardData", obuSystemInfo.toString() + "->" + obuVehInfo.toString() + "->" + cardInfo.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_obu_and_card_data_check_success, container, false);
        // Binding must come before selectSystemTab, which uses the bound title and underline
        // views; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // A fresh empty Bundle, passed unchanged to navigateToStep when a list item is tapped.
        bundle = new Bundle();
        selectSystemTab();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * In this fragment the only call passes step 1 and the empty Bundle made in onCreateView.
         */
        void navigateToStep(int step, Bundle bundle);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        setupList();
    }

    /**
     * Marks the system tab as the starting tab and leaves the other two titles as inflated.
     */
    private void selectSystemTab() {
        rlObuSystemInfoTitle.setSelected(true);
        vvObuSystemLine.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after onCreateView, so rvCardInfo is already bound; it shows obuSystemInfo first to
     * match the tab that selectSystemTab selected.
     */
    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        rvCardInfo.setLayoutManager(layoutManager);
        adapter = new CardInfoAdapter(requireActivity());
        rvCardInfo.setAdapter(adapter);
        adapter.setData(obuSystemInfo);
        adapter.setOnItemClickListener(new CardInfoAdapter.OnItemClickListener() {
            @Override
            public void onClick() {
                listener.navigateToStep(1, bundle);
            }
        });
    }
}
