package com.privevia.nmairrecharge.fragment.obucheck;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privevia.nmairrecharge.R;

/**
 * First step of the OBU and card data check: one button that asks the host (a StartCheckListener)
 * to go on to the device scan, carrying the check's arguments.
 */
public class StartCheckFragment extends Fragment {
    @BindView(R.id.btn_check)
    Button btnCheck;
    private StartCheckListener listener;
    private Unbinder unbinder;

    public static StartCheckFragment newInstance(Bundle bundle) {
        StartCheckFragment fragment = new StartCheckFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof StartCheckListener) {
            listener = (StartCheckListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement StartCheckListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_start_check, container, false);
        unbinder = ButterKnife.bind(this, view);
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

    /** Bound to btn_check by StartCheckFragment_ViewBinding: step 1 done, the host moves on. */
    public void onClick() {
        if (listener != null) {
            listener.onCheckSucceeded(1, getArguments());
        }
    }

    public interface StartCheckListener {
        void onCheckSucceeded(int nextStep, Bundle args);
    }
}
