/*
 * Click handler that moves the intro steps fragment back one step, never below step 0, and reloads
 * it. currentStep changes before loadAsync is called, so the reload sees the new step.
 */
package app.intro.anim;

import android.view.View;

import com.mivano.garsatix.views.intros.IntroStepsFragment;

public final class PreviousStepClickListener implements View.OnClickListener {
    public final IntroStepsFragment fragment;

    public PreviousStepClickListener(IntroStepsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // if not already on first step
        if (fragment.currentStep > 0) {
            // go to previous step
            fragment.currentStep--;
            fragment.loadAsync(view);
        }
    }
}
