package app.ui.animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import app.ui.panel.CallbackPanelView;
import app.ui.panel.DismissablePanel;

/**
 * Обработчик окончания анимации появления-исчезновения вью на экране.
 * После окончания анимации убирает вью с экрана
 */
public final class HideOnEndListener implements Animator.AnimatorListener {

    public final DismissablePanel panel;

    public HideOnEndListener(DismissablePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (panel != null) {
            // после окончания анимации убираем вью с экрана
            CallbackPanelView pvs = panel.panelView;
            // The view is hidden and detached from its parent before the callback runs, so the
            // callback sees the panel already gone. A view with no parent is only hidden.
            pvs.setVisibility(View.GONE);

            if (pvs.getParent() != null) {
                ((ViewGroup) pvs.getParent()).removeView(pvs);
            }

            // после окончания анимации передаем результат
            ResultCallback callback = pvs.callback;
            // The result is delivered only at animation end, and only when a callback is set.
            if (callback != null) {
                callback.onResult(pvs.result);
            }
        }
    }
}
