/*
 * Animator listener that shows the panel's content view as soon as an animation starts; the
 * cancel, end and repeat callbacks do nothing.
 */
package app.ui.animation;

import android.animation.Animator;
import android.view.View;

import app.ui.panel.AnimatedPanel;

public final class ShowOnStartListener implements Animator.AnimatorListener {

    public final AnimatedPanel panel;

    public ShowOnStartListener(AnimatedPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // при старте анимации делаем контентную вью видимой
        if (panel != null) {
            // A null panel is skipped; otherwise panel.panelView and its contentView must both be
            // non-null.
            panel.panelView.contentView.setVisibility(View.VISIBLE);
        }
    }
}
