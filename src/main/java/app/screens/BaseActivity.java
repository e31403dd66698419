package app.screens;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;

import app.tasks.AppHelpers;

import com.mivano.garsatix.R;

import java.util.ArrayList;

public abstract class BaseActivity extends f.a.e.a {
    public boolean atRootScreen;
    public SessionManager viewModel;
    public boolean exitArmed = false;
    public boolean isBlocked = false;

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer is closed first and takes the press, even while the activity is blocked.
        // 8388611 is Gravity.START.
        if (drawerLayout != null) {
            View drawer = drawerLayout.e(8388611);
            if (drawer != null ? drawerLayout.n(drawer) : false) {
                drawerLayout.b(8388611);
                return;
            }
        }
        // Set through BaseFragment.setBlocked; while true, back presses are ignored once the
        // drawer check is done.
        if (this.isBlocked) {
            Log.d("BaseActivity", "onBackPressed: ");
            return;
        }
        d.n.b.q fragmentManager = l();
        ArrayList<d.n.b.a> backStack = fragmentManager.d_5;
        if ((backStack != null ? backStack.size() : 0) > 0) {
            fragmentManager.W(((d.n.b.q.e_2) fragmentManager.d_5.get(0)).getId(), 1);
        }
        W.b();
        NavController navController = d.h.b.f_2.v(this, R.id.nav_host_main_drawer_fragment);
        // A second back press on the root screen within 2 seconds closes the activity
        if (this.atRootScreen) {
            if (this.exitArmed) {
                this.atRootScreen = false;
                this.exitArmed = false;
                finish();
            }
            // Exit stays armed for 2000 ms, after which ResetBackPressRunnable clears it.
            this.exitArmed = true;
            new Handler().postDelayed(new ResetBackPressRunnable(this), 2000L);
            if (this.exitArmed) {
                AppHelpers.showToast(this, getString(R.string.message_confirm_exit_by_double_click));
            }
        }
        // Recomputed after handling, so the next press sees whether the stack had one or no
        // entries.
        this.atRootScreen = navController.h.size() <= 1;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered for this activity's lifecycle; onDestroy removes it before super runs.
        this.viewModel.currentShiftData.observe(this, new AuthRedirectObserver(this));
    }

    @Override
    public void onDestroy() {
        this.viewModel.currentShiftData.removeObservers(this);
        super.onDestroy();
    }
}
