/*
 * Main-thread step posted by StartIntroTask that reveals the page icon. It loads the drawable
 * whose resource id is stepData.code and plays fadeIn200.
 */
package app.intro.anim;

import android.view.View;

public final class ShowIconTask implements Runnable {
    public final IntroPageFragment intro;

    public ShowIconTask(IntroPageFragment intro) {
        this.intro = intro;
    }

    @Override
    public final void run() {
        intro.iconView.setVisibility(View.VISIBLE);
        intro.iconView.setImageDrawable(intro.iconView.getContext().getDrawable(intro.stepData.code));
        intro.iconView.startAnimation(intro.fadeIn200);
    }
}
