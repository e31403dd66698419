package app.ui.panel;

import android.animation.ObjectAnimator;

import app.ui.animation.ShowOnStartListener;

/**
 * Появление панели: плавное проявление, контентная вью становится видимой при старте анимации
 */
public class AnimatedPanel {
    public final CallbackPanelView panelView;

    public AnimatedPanel(CallbackPanelView panelView) {
        this.panelView = panelView;
    }

    public void start(long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(panelView, "alpha", 0f, 1f);
        animator.setDuration(duration);
        animator.addListener(new ShowOnStartListener(this));
        animator.start();
    }
}
