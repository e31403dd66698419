package app.ui.panel;

import android.animation.ObjectAnimator;

import app.ui.animation.HideOnEndListener;

/**
 * Исчезновение панели: плавное затухание, после которого вью убирается с экрана и передаётся результат
 */
public class DismissablePanel {
    public final CallbackPanelView panelView;

    public DismissablePanel(CallbackPanelView panelView) {
        this.panelView = panelView;
    }

    public void start(long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f);
        animator.setDuration(duration);
        animator.addListener(new HideOnEndListener(this));
        animator.start();
    }
}
