package app.ui.viewholders;

import android.view.View;

import app.work.Consumer;

/**
 * Click handler for a shift card with nothing to show: the tap is ignored.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public final Consumer consumer;

    public NoOpClickListener(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void onClick(View view) {
    }
}
