/*
 * Main-thread step posted by StartIntroTask that reveals the page description. It makes the view
 * visible, fills it from stepData and plays fadeIn400.
 */
package app.intro.anim;

import android.view.View;

public final class ShowDescriptionTask implements Runnable {
    public final IntroPageFragment intro;

    public ShowDescriptionTask(IntroPageFragment intro) {
        this.intro = intro;
    }

    @Override
    public final void run() {
        intro.descriptionView.setVisibility(View.VISIBLE);
        intro.descriptionView.setText(intro.stepData.description);
        intro.descriptionView.startAnimation(intro.fadeIn400);
    }
}
