/*
 * Main-thread step that IntroAnimationTask posts 200 ms after the scale-down. It stops the view's
 * animation, then moves the pager to the fragment's currentStep.
 */
package app.intro.anim;

import android.view.View;

import com.mivano.garsatix.views.intros.IntroStepsFragment;

public final class FinishFadeTask implements Runnable {
    public final IntroStepsFragment fragment;
    public final View view;

    public FinishFadeTask(IntroStepsFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void run() {
        view.clearAnimation();
        fragment.pager.setCurrentItem(fragment.currentStep);
    }
}
