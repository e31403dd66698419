/*
 * Task that navigates from the intro steps fragment to the login screen through the fragment's
 * NavController, using the navigation action with no arguments or options.
 */
package app.intro.anim;

import androidx.navigation.fragment.NavHostFragment;

import com.mivano.garsatix.R;
import com.mivano.garsatix.views.intros.IntroStepsFragment;

public final class OpenLoginTask implements Runnable {
    public final IntroStepsFragment fragment;

    public OpenLoginTask(IntroStepsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        NavHostFragment.findNavController(fragment).navigate(R.id.action_introStepsFragment_to_loginFragment, null, null);
    }
}
