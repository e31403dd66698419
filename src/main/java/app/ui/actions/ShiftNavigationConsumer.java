/*
 * RxJava consumer that navigates to the shift screen each time an item arrives. The item is cast
 * to String, but its value has no effect on the navigation.
 */
package app.ui.actions;

import androidx.navigation.NavController;

import com.mivano.garsatix.R;

// Navigates to the shift screen for each received value
public final class ShiftNavigationConsumer implements io.reactivex.rxjava3.functions.Consumer {

    public final NavController navController;

    public ShiftNavigationConsumer(NavController navController) {
        this.navController = navController;
    }

    @Override
    public final void accept(Object item) {
        // An item that is not a String makes this cast throw before navigation happens.
        String text = (String) item;
        this.navController.navigate(R.id.shiftFragment, null, null);
    }
}
