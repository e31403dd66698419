/*
 * Main-thread step that starts the fragment's shared scale-down animation on one view.
 * IntroAnimationTask posts it before the pager changes page.
 */
package app.intro.anim;

import android.view.View;

import com.mivano.garsatix.views.intros.IntroStepsFragment;

public final class AnimateViewTask implements Runnable {
    public final IntroStepsFragment fragment;
    public final View view;

    public AnimateViewTask(IntroStepsFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void run() {
        view.startAnimation(fragment.scaleDownAnimation);
    }
}
