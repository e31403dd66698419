/*
 * Screen shown after a trade operation, with a print button and an email button. After
 * BaseSaleFragment's view-created steps run, it inflates its own layout and finds both buttons. It
 * then sums quantity times price over the products in the order box into totalAmount and attaches
 * one shared click listener to each button.
 */
package app.sales.fragment.handlers;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mivano.core.models.dtos.xmls.CommodityItemDto;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;

import java.math.BigDecimal;

public class SendTradeOperationFragment extends BaseSaleFragment {
	
	public static final int DEFAULT_INDEX = 0;
	/**
	 * Starts at zero and grows in setActions by each product's quantity times price; setActions
	 * does not reset it first.
	 */
	public double totalAmount = 0.00;
	
	
	public Button printButton;
	public Button emailButton;
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (getArguments() != null) {
			getArguments().getDouble("change");
			getArguments().getDouble("takenAmount");
		}
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
	                       final Bundle savedInstanceState) {
		// Inflates directly without calling super.onCreateView, so the base class's view creation
		// does not run for this screen.
		View view = inflater.inflate(R.layout.fragment_send_trade_operation, container, false);
		return view;
	}
	
	@Override
	public void onViewCreated(final View rootView, final Bundle savedInstanceState) {
		// super runs first, so BaseSaleFragment's initViewModels has already run when setActions
		// uses productViewModel.
		super.onViewCreated(rootView, savedInstanceState);
		prefs.log(LogType.DEBUG, "SendTradeOperationFragm", "onViewCreated");
		
		initViews(rootView);
		setActions();
	}
	
	
	private void initViews(final View view) {
		Log.d("SendTradeOperationFragm", "initViews: ");
		printButton = (Button) view.findViewById(R.id.btn_print_on_send_trade);
		emailButton = (Button) view.findViewById(R.id.btn_send_email_on_send_trade);
	}
	
	private void setActions() {
		Log.d("SendTradeOperationFragm", "setActions: ");
		// A failure while summing is only printed, so totalAmount keeps whatever was added before
		// it, and the listeners below are still attached.
		try {
			for (CommodityItemDto productItem :
					productViewModel.getProductsInBox()) {
				// The quantity is turned into a BigDecimal through its string form before the
				// multiply; e.g. quantity 2 and price 150.50 add 301.0.
				BigDecimal quantity = new BigDecimal(productItem.getQuantity().toString());
				this.totalAmount += quantity.multiply(productItem.getPrice()).doubleValue();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Each button gets one static shared listener instance.
		printButton.setOnClickListener(LogClickListenerAlt.instance);
		
		emailButton.setOnClickListener(LogClickListener.instance);
	}
	
}
