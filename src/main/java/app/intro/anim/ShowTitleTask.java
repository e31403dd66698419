/*
 * Main-thread step posted by StartIntroTask that reveals the page title with stepData.label and
 * the fadeIn400 animation.
 */
package app.intro.anim;

import android.view.View;

public final class ShowTitleTask implements Runnable {
    public final IntroPageFragment intro;

    public ShowTitleTask(IntroPageFragment intro) {
        this.intro = intro;
    }

    @Override
    public final void run() {
        intro.titleView.setVisibility(View.VISIBLE);
        intro.titleView.setText(intro.stepData.label);
        intro.titleView.startAnimation(intro.fadeIn400);
    }
}
