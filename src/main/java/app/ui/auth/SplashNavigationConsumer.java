package app.ui.auth;

import androidx.navigation.NavController;

import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.auth.SplashFragment;

import app.prefs.Prefs;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Класс SplashNavigationConsumer, который реализует интерфейс Consumer,
 *  предназначенный для обработки данных в реактивных потоках.
 *  В данном случае, этот класс используется для навигации на
 *  экран в зависимости от того, был ли пройден вводный этап
 *  приложения.
 */
public final class SplashNavigationConsumer
        implements Consumer {

    // NavController for managing navigation between
    // different destinations in the app.
    public final NavController navController;

    // Constructor that initializes the navController
    // with the provided NavController instance.
    public SplashNavigationConsumer(NavController navController) {
        this.navController = navController;
    }

    // Accepts a String parameter and performs
    // navigation based on the value of
    // "INTRO_STEP_IS_VIEWED" preference.
    @Override
    public final void accept(Object object) {
        // Navigation depends only on the INTRO_STEP_IS_VIEWED preference. The incoming value only
        // has to be a String, or the cast throws ClassCastException.
        NavController navController =
                this.navController;
        String string =
                (String) object;

        int noFlags = SplashFragment.NO_FLAGS;

        // If the intro steps have not been viewed,
        // navigate to the intro steps fragment.
        boolean preferenceBoolean =
                Prefs.getBoolean("INTRO_STEP_IS_VIEWED");

        if (!preferenceBoolean) {

            // Until the intro is marked viewed, this branch is taken every time. It uses the intro
            // destination id, while the other branch uses the splash-to-login action id.
            navController.navigate(
                    R.id.introStepsFragment,
                    null,
                    null
            );

        } else {

            // Otherwise, navigate to the login fragment.
            navController.navigate(
                    R.id.action_splashFragment_to_loginFragment,
                    null,
                    null
            );

        }
    }
}
