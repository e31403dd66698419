package app.screens;

import android.util.Log;

import androidx.navigation.NavController;

public class BackPressCallback extends d.a.b {
    public final BaseFragment fragment;

    public BackPressCallback(BaseFragment baseFragment, boolean enabled) {
        super(enabled);
        this.fragment = baseFragment;
    }

    @Override
    public void a() {
        Log.d("BaseFragment", "handleOnBackPressed: ");
        NavController navController = this.fragment.navController;
        // Does nothing when the controller is not set yet or its stack has at most one entry.
        if (navController != null && navController.h.size() > 1) {
            this.fragment.navController.i();
        }
    }
}
