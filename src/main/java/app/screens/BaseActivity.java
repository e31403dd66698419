/*
 * Base activity for the drawer screens. It sends the user to authentication whenever the session's
 * current user becomes null. Back presses close the drawer, pop the fragment stack, go up in
 * navigation, or quit after a double press. Two flags carry over between presses: atRootScreen,
 * recomputed from the nav back stack after each press, and exitArmed, set on the first root press
 * and cleared two seconds later by ResetBackPressRunnable.
 */
package app.screens;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.tasks.AppHelpers;

import com.mivano.garsatix.R;

import dagger.android.support.DaggerAppCompatActivity;

public abstract class BaseActivity extends DaggerAppCompatActivity {
    /**
     * True when the last back press left the nav back stack at one entry or fewer, so the next
     * press counts toward the double-press exit.
     */
    public boolean atRootScreen;
    public SessionManager viewModel;
    public boolean exitArmed = false;
    /**
     * Set by fragments through setBlocked; while true, a back press can only close the drawer.
     */
    public boolean isBlocked = false;

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer is closed first and takes the press, even while the activity is blocked.
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
                return;
            }
        }
        if (this.isBlocked) {
            Log.d("BaseActivity", "onBackPressed: ");
            return;
        }
        // Popping inclusively from the first entry empties the whole support fragment back stack
        // in one call.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // Lets registered callbacks, such as each fragment's BackPressCallback, handle the press
        // before the root check below.
        getOnBackPressedDispatcher().onBackPressed();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_main_drawer_fragment);
        // A second back press on the root screen within 2 seconds closes the activity
        if (this.atRootScreen) {
            if (this.exitArmed) {
                this.atRootScreen = false;
                this.exitArmed = false;
                finish();
                return;
            }
            this.exitArmed = true;
            new Handler().postDelayed(new ResetBackPressRunnable(this), 2000L);
            if (this.exitArmed) {
                AppHelpers.showToast(this, getString(R.string.message_confirm_exit_by_double_click));
            }
        }
        // Taken after this press's navigation, so a stack of one entry marks the next press as the
        // first of a possible exit pair.
        this.atRootScreen = navController.getBackStack().size() <= 1;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Bound to this activity's lifecycle and also removed in onDestroy.
        this.viewModel.currentShiftData.observe(this, new AuthRedirectObserver(this));
    }

    @Override
    public void onDestroy() {
        this.viewModel.currentShiftData.removeObservers(this);
        super.onDestroy();
    }
}
