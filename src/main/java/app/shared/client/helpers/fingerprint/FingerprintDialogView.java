package app.shared.client.helpers.fingerprint;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The dialog of the FingerprintManager path: title, subtitle, description and a cancel button.
 * Cancel closes it and leaves the password login; the listener is the screen it signs in.
 */
public class FingerprintDialogView extends Dialog {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView descriptionView;
    public final Button negativeButtonView;

    public FingerprintDialogView(Context context, FingerprintListener listener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(20);
        subtitleView = new TextView(context);
        subtitleView.setTextSize(16);
        descriptionView = new TextView(context);
        negativeButtonView = new Button(context);
        negativeButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
        layout.addView(titleView);
        layout.addView(subtitleView);
        layout.addView(descriptionView);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.END;
        layout.addView(negativeButtonView, buttonParams);
        setContentView(layout);
    }
}
