/*
 * Hides the main activity's soft keyboard on every drawer event: opening, closing, any state
 * change and every slide step. A keyboard left open is therefore dismissed as soon as the user
 * starts interacting with the drawer.
 */
package app.activity.callbacks;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.tasks.AppHelpers;
import com.mivano.garsatix.views.activities.MainActivity;

public class DrawerStateListener implements DrawerLayout.DrawerListener {

    public final MainActivity mainActivity;

    public DrawerStateListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        AppHelpers.hideKeyboard(mainActivity);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        AppHelpers.hideKeyboard(mainActivity);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        AppHelpers.hideKeyboard(mainActivity);
    }

    /**
     * DrawerLayout calls this for each offset change while the drawer is dragged, so hideKeyboard
     * runs many times in a single gesture.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        AppHelpers.hideKeyboard(mainActivity);
    }
}
