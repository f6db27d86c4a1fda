/*
 * Shows a single start button that asks the host ObuActiveActivity to begin activation with the
 * flag false. The host is cached in onCreate, the button is bound through ButterKnife in
 * onCreateView, and the binding is released in onDestroyView.
 */
package com.privevia.nmairrecharge.fragment.obuactive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.activity.obu.ObuActiveActivity;

public class OBUActivateStep1Fragment extends Fragment {
    @BindView(R.id.btn_start_connect)
    Button mBtnStartConnect;
    private ObuActiveActivity activity;
    Unbinder binder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any other activity, so
        // this fragment can only live inside ObuActiveActivity.
        activity = (ObuActiveActivity) requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_obu_activate_step1, container, false);
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder nulls the bound button; calling it a second time throws
        // IllegalStateException.
        binder.unbind();
    }

    @OnClick(R.id.btn_start_connect)
    public void onViewClicked() {
        activity.startActivation(false);
    }
}
