/*
 * Stateless click listener reached through its static instance; a tap only writes a debug line
 * under the same tag as LogClickListener.
 */
package app.sales.fragment.handlers;

import android.util.Log;
import android.view.View;

public final class LogClickListenerAlt implements View.OnClickListener {
    public static final LogClickListenerAlt instance = new LogClickListenerAlt();

    @Override
    public void onClick(View v) {
        Log.d("SendTradeOperationFragm", "onClick: ");
    }
}
