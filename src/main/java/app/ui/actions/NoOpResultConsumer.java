/*
 * Consumer that takes a CheckRow result and discards it; the cast still requires that a non-null
 * argument be a CheckRow.
 */
package app.ui.actions;

import app.report.view.CheckRow;
import app.work.Consumer;

// Ignores the result
public final class NoOpResultConsumer implements Consumer {
    public static final NoOpResultConsumer INSTANCE = new NoOpResultConsumer();

    @Override
    public final void accept(Object result) {
        CheckRow row = (CheckRow) result;
    }
}
