/*
 * Consumer of CheckRow values that ignores every row it receives; the single shared INSTANCE
 * serves all callers.
 */
package app.ui.report.listeners;

import app.work.Consumer;
import app.report.view.CheckRow;

public final class ReportResultConsumer implements Consumer<CheckRow> {
    public static final ReportResultConsumer INSTANCE = new ReportResultConsumer();

    @Override
    public final void accept(CheckRow row) {
        // The result is not used here.
    }
}
