/*
 * Stateless RxJava error consumer that logs the received throwable at debug level under the
 * CashierViewModel tag; the cast means the argument must be a Throwable.
 */
package app.ui.actions;

import android.util.Log;

// Logs a money placement error
public final class MoneyPlacementErrorLogger implements io.reactivex.rxjava3.functions.Consumer {
    public static final MoneyPlacementErrorLogger INSTANCE = new MoneyPlacementErrorLogger();

    @Override
    public final void accept(Object error) {
        Log.d("CashierViewModel", "moneyPlacement:error " + (Throwable) error);
    }
}
