/*
 * Recomputes debt and change on the cash-payment screen when the watched amount changes. The new
 * text is parsed as an amount and checked two ways: an error is set on the takenCreditEdit layout
 * when it reaches totalSum, and on the takenCashEdit layout when it exceeds takenCashEdit.
 * Whenever the text is not empty, takenCashEdit minus the amount goes into cardChange. A non-card
 * payment then shows clamped debt and change and shows or hides the cash and change rows. A card
 * payment or a negative amount hides those rows and writes the remaining sum into takenCashEdit
 * and the debt view.
 */
package app.sales.fragment.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import app.tasks.AppHelpers;
import com.mivano.core.models.enums.PaymentType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.sales.PaymentCashFragment;

public class PaymentCashAmountWatcher implements TextWatcher {
	
	
	public final PaymentCashFragment fragment;
	
	public PaymentCashAmountWatcher(final PaymentCashFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		if (s != null && !s.toString().isEmpty()) {
			double takenCash = AppHelpers.parseAmount(s.toString());
			double taken = AppHelpers.parseAmount(fragment.takenCashEdit.getText().toString());
			
			// An amount that reaches the total, e.g. 1000 on a total of 1000, sets the error and
			// shows zero debt.
			if (takenCash >= fragment.totalSum) {
				((TextInputLayout) fragment.takenCreditEdit.getParent()
						                   .getParent())
						.setError(fragment.getString(R.string.error_credit_sum_amount));
				AppHelpers.setTextSafely(fragment.debtAmountView,
						AppHelpers.formatAmount(0));
			} else {
				((TextInputLayout) fragment.takenCreditEdit.getParent()
						                   .getParent())
						.setError("");
			}
			
			if (takenCash > taken) {
				((TextInputLayout) fragment.takenCashEdit.getParent()
						                   .getParent())
						.setError(fragment.getString(R.string.error_credit_taken_amount));
			} else {
				((TextInputLayout) fragment.takenCashEdit.getParent()
						              .getParent())
						.setError("");
			}
			
			// Example: takenCashEdit 500 and an amount of 300 give change 200. The value is stored
			// before clamping, so a negative difference also reaches cardChange.
			double changeCash = taken - takenCash;
			fragment.cardChange = changeCash;
			if (takenCash >= 0 && !fragment.paymentType.equals(PaymentType.CARD.name())) {
				
				// Debt is the total minus the amount, clamped at zero, e.g. a total of 1000 and an
				// amount of 300 give 700.
				double debt = fragment.totalSum - takenCash;
				if (!(debt >= 0)) debt = 0;
				
				AppHelpers.setTextSafely(fragment.debtAmountView,
						AppHelpers.formatAmountDouble(debt));
				
				if (!(changeCash > 0)) changeCash = 0;
				AppHelpers.setTextSafely(fragment.changeAmountView,
						AppHelpers.formatAmountDouble(changeCash));
				
				// A zero amount rewrites takenCashEdit as a formatted zero and hides the cash
				// input and change rows; any other amount shows them.
				if (takenCash == 0) {
					AppHelpers.setTextSafely(fragment.takenCashEdit, AppHelpers
							                                                .formatAmountDouble(
									                                                takenCash));
					fragment.takenCashInputLayout.setVisibility(View.GONE);
					fragment.changeAmountLayout.setVisibility(View.GONE);
				} else {
					fragment.takenCashInputLayout.setVisibility(View.VISIBLE);
					fragment.changeAmountLayout.setVisibility(View.VISIBLE);
				}
				
				fragment.debtLayout.setVisibility(View.VISIBLE);
			} else {
				fragment.takenCashInputLayout.setVisibility(View.GONE);
				fragment.changeAmountLayout.setVisibility(View.GONE);
				fragment.debtLayout.setVisibility(View.VISIBLE);
				// If takenCreditEdit parses to zero, the value stays 0. Otherwise it becomes
				// totalSum minus the amount, e.g. 1000 - 300 = 700, and is written to
				// takenCashEdit before clamping.
				double cashAmount = AppHelpers.parseAmount(fragment.takenCreditEdit.getText().toString());
				if (cashAmount != 0) cashAmount = fragment.totalSum - takenCash;
				AppHelpers.setTextSafely(fragment.takenCashEdit,
						AppHelpers.formatAmountDouble(cashAmount));
				
				// Only the debt view gets the clamped value, so takenCashEdit can hold a negative
				// number.
				if (!(cashAmount > 0)) cashAmount = 0;
				AppHelpers.setTextSafely(fragment.debtAmountView,
						AppHelpers.formatAmountDouble(cashAmount));
			}
		} else {
			// Null or empty text resets takenCreditEdit to "0" without recomputing the debt or
			// change views.
			AppHelpers.setTextSafely(fragment.takenCreditEdit, "0");
		}
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	
	}
}
