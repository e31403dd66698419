package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.DeleteDownloadedChecksFiles;

import app.bill.model.LogManager;

/**
 * Hands out a new DeleteDownloadedChecksFiles factory on every get(); it needs only the logger.
 */
public final class DeleteDownloadedChecksFilesProvider implements h.a.a {
    public final h.a.a<LogManager> loggerProvider;

    public DeleteDownloadedChecksFilesProvider(h.a.a<LogManager> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override // h.a.a
    public Object get() {
        return new DeleteDownloadedChecksFiles.Factory(this.loggerProvider);
    }
}
