/*
 * Shows an AccountInfo's agent details as read-only text and reports a press of the submit button
 * to the host through ResultListener.onConfirm. The info arrives through newInstance under
 * "param1" and is read in onCreate. onCreateView then builds the list of card-type labels and
 * fills the text views. The list is built first because the card-type label is looked up by
 * position in it.
 */
package com.privevia.nmairrecharge.fragment.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.privevia.nmairrecharge.R;
import com.app.library.remote.data.model.bean.AccountInfo;
import com.privevia.nmairrecharge.bean.CardType;

import java.util.ArrayList;
import java.util.List;

public class AccountInfoResultShowFragment extends Fragment {
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_account_tel)
    TextView tvAccountTel;
    @BindView(R.id.tv_account_de)
    TextView tvAccountDe;
    @BindView(R.id.tv_account_card_type)
    TextView tvAccountCardType;
    @BindView(R.id.tv_account_card_id)
    TextView tvAccountCardId;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Four labels whose position equals their type id, built in initCardTypes.
     */
    private List<CardType> cardTypes = new ArrayList<>();
    private ResultListener listener;
    private AccountInfo accountInfo;
    private Unbinder unbinder;

    public static AccountInfoResultShowFragment newInstance(AccountInfo param) {
        AccountInfoResultShowFragment fragment = new AccountInfoResultShowFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", param);
        fragment.setArguments(args);
        return fragment;
    }

    private void populateFields() {
        tvAccountName.setText(accountInfo.getAgentName());
        tvAccountTel.setText(accountInfo.getAgentTel());
        tvAccountDe.setText(accountInfo.getDepartment());
        // agentIdType is used as an index, so it must be 0 to 3. Any other value makes get throw
        // IndexOutOfBoundsException.
        tvAccountCardType.setText(cardTypes.get(accountInfo.getAgentIdType()).getErtificatecType());
        tvAccountCardId.setText(accountInfo.getAgentIdNum());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ResultListener, or attaching throws a RuntimeException.
        if (context instanceof ResultListener) {
            listener = (ResultListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments accountInfo stays null, and populateFields would fail in
            // onCreateView.
            accountInfo = getArguments().getParcelable("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_info_result_show, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must run before populateFields, which indexes into cardTypes.
        initCardTypes();
        populateFields();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound TextView and Button fields once the view is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, onButtonPressed becomes a no-op.
        listener = null;
    }

    /**
     * Only calls onConfirm while a listener is attached.
     */
    public void onButtonPressed() {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @OnClick(R.id.btn_submit)
    public void setBtnSubmitOnclick() {
        onButtonPressed();
    }

    /**
     * Each call appends four entries; ids 0 to 3 match positions 0 to 3.
     */
    private void initCardTypes() {
        cardTypes.add(new CardType(requireActivity().getString(R.string.account_card_type_1), 0));
        cardTypes.add(new CardType(requireActivity().getString(R.string.account_card_type_2), 1));
        cardTypes.add(new CardType(requireActivity().getString(R.string.account_card_type_3), 2));
        cardTypes.add(new CardType(requireActivity().getString(R.string.account_card_type_4), 3));
    }

    public interface ResultListener {
        public void onConfirm();
    }
}
