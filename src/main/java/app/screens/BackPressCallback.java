/*
 * Back-press handler that each fragment adds to its activity's dispatcher; it moves the fragment's
 * navigation controller up one level.
 */
package app.screens;

import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavController;

public class BackPressCallback extends OnBackPressedCallback {
    public final BaseFragment fragment;

    public BackPressCallback(BaseFragment baseFragment, boolean enabled) {
        super(enabled);
        this.fragment = baseFragment;
    }

    @Override
    public void handleOnBackPressed() {
        Log.d("BaseFragment", "handleOnBackPressed: ");
        NavController navController = this.fragment.navController;
        // Does nothing while no controller is bound or only one entry remains, so this handler
        // never pops the last destination.
        if (navController != null && navController.getBackStack().size() > 1) {
            this.fragment.navController.navigateUp();
        }
    }
}
