/*
 * Each get call returns a new DeleteDownloadedChecksFiles.Factory holding the logger provider,
 * which is passed on unresolved.
 */
package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.DeleteDownloadedChecksFiles;

import app.bill.model.LogManager;
import javax.inject.Provider;

public final class DeleteDownloadedChecksFilesProvider implements Provider {
    public final Provider<LogManager> loggerProvider;

    public DeleteDownloadedChecksFilesProvider(Provider<LogManager> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override // Provider
    public Object get() {
        return new DeleteDownloadedChecksFiles.Factory(this.loggerProvider);
    }
}
