/*
 * Click handler that moves the intro steps fragment forward one step, never past step 4, and
 * reloads it.
 */
package app.intro.anim;

import android.view.View;

import com.mivano.garsatix.views.intros.IntroStepsFragment;

public final class NextStepClickListener implements View.OnClickListener {
    public final IntroStepsFragment fragment;

    public NextStepClickListener(IntroStepsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // if not already on last step
        if (fragment.currentStep < 4) {
            // go to next step
            fragment.currentStep++;
            // This runs only after the increment, so loadAsync sees the new step.
            fragment.loadAsync(view);
        }
    }
}
