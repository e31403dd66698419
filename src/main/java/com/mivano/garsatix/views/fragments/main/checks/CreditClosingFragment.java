package com.mivano.garsatix.views.fragments.main.checks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;

import app.checks.listeners.CreditClosingButtonClickListener;
import app.checks.listeners.CreditClosingResultObserver;
import app.checks.listeners.CreditClosingStateObserver;
import app.db.entity.Trade;
import app.screens.BaseFragment;

/**
 * Closing of a credit (post-payment) check: shows what is still to be paid and sends that rest to
 * the payment screen of the check's payment type.
 */
public class CreditClosingFragment extends BaseFragment {

    public int checkId = 0;
    public Trade check;
    public Button closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            checkId = getArguments().getInt("checkId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_credit_closing, container, false);
    }

    @Override
    public void clearViewReferences() {
        closeButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "CreditClosingFragment", "onViewCreated", "checkId " + checkId);
        check = checksViewModel.getCheck(checkId);

        TextView numberView = view.findViewById(R.id.tv_number_on_credit_closing);
        TextView restView = view.findViewById(R.id.tv_rest_on_credit_closing);
        numberView.setText(getString(R.string.title_number_document_on_cash_view, String.valueOf(check.docNumber), ""));
        restView.setText(getString(R.string.title_sum_on_check_detail, check.changeValue - check.amountDue));

        closeButton = view.findViewById(R.id.btn_close_on_credit_closing);
        closeButton.setOnClickListener(new CreditClosingButtonClickListener(this));

        session.sessionStateData.observe(getViewLifecycleOwner(), new CreditClosingStateObserver(this));
        // a fresh status, so the result of the credit itself does not count as this closing's
        cashierViewModel.resetWorkSessionLiveData();
        cashierViewModel.fiscalizationRepository.statusLiveData.observe(getViewLifecycleOwner(), new CreditClosingResultObserver(this));
    }
}
