/*
 * Recomputes the change shown on the cash-payment screen each time the watched text changes. The
 * new text is parsed as the cash taken and compared with the amount in takenCreditEdit, and when
 * it is smaller an error is set on the layout around takenCashEdit. The change view then shows a
 * value chosen by the operation type. For CREDIT and CREDIT_CLOSING the unclamped difference is
 * also kept in cardChange.
 */
package app.sales.fragment.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;
import app.tasks.AppHelpers;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.sales.PaymentCashFragment;

public class CreditAmountWatcher implements TextWatcher {
	
	
	public final PaymentCashFragment fragment;
	
	public CreditAmountWatcher(final PaymentCashFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s != null && !s.toString().isEmpty()) {
			double takenCash = AppHelpers.parseAmount(s.toString());
			double takenCredit = AppHelpers
					                     .parseAmount(fragment.takenCreditEdit.getText().toString());
			double total = fragment.itemsTotal.doubleValue();
			
			// The cast expects the grandparent of takenCashEdit to be a TextInputLayout; setting
			// an empty message clears the error.
			if (takenCash < takenCredit) {
				((TextInputLayout) fragment.takenCashEdit.getParent()
						                   .getParent())
						.setError(fragment.getString(R.string.error_credit_taken_amount));
			} else {
				((TextInputLayout) fragment.takenCashEdit.getParent()
						                   .getParent())
						.setError("");
			}
			
			if (takenCash >= 0) {
				// Example: cash 500 and credit 300 give change 200, while cash 200 and credit 300
				// give -100.
				double change = takenCash - takenCredit;
				// CREDIT_RETURN shows paid plus the cash taken and does not use the credit amount.
				if (fragment.operationType
				            .equals(TradeOperationType.CREDIT_RETURN.getType()))
					AppHelpers.setTextSafely(fragment.changeAmountView,
							AppHelpers.formatAmountDouble(fragment.paid + takenCash));
				else if (fragment.operationType.equals(TradeOperationType.CREDIT.getType())) {
					// A negative change such as -100 is shown as 0, but the next line still stores
					// -100 in cardChange.
					AppHelpers
							.setTextSafely(fragment.changeAmountView, AppHelpers
									                                               .formatAmountDouble(
											                                               change > 0 ?
													                                               change
													                                               : 0));
					fragment.cardChange = change;
				} else {
					if (fragment.operationType
					            .equals(TradeOperationType.ADVANCE_RETURN.getType())) {
						// ADVANCE_RETURN shows the cash taken plus operationValue, e.g. 100 and 50
						// show 150.
						AppHelpers.setTextSafely(fragment.changeAmountView,
								AppHelpers.formatAmountDouble(takenCash + fragment
										                                          .operationValue));
					} else {
						if (fragment
								    .operationType
								    .equals(TradeOperationType
										            .CREDIT_CLOSING
										            .getType())) {
							AppHelpers
									.setTextSafely(
											fragment
													.changeAmountView,
											AppHelpers
													.formatAmountDouble(
															change >
																	0
																	? change
																	: 0));
							fragment.cardChange = change;
						} else {
							// Any other operation type shows the cash taken plus the items total,
							// e.g. 100 cash on a total of 250 shows 350.
							AppHelpers.setTextSafely(
									fragment.changeAmountView,
									AppHelpers.formatAmountDouble(takenCash + total));
						}
					}
				}
			} else {
				// A negative cash amount shows zero change.
				AppHelpers
						.setTextSafely(fragment.changeAmountView, AppHelpers.formatAmount(0));
			}
		} else {
			// Null or empty text resets takenCashEdit to "0" without recomputing anything, so the
			// change view keeps its previous value.
			AppHelpers.setTextSafely(fragment.takenCashEdit, "0");
		}
		
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
