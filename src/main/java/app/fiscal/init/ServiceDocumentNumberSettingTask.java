/*
 * Stateless Callable, shared through INSTANCE, that returns the preference value stored under
 * SHIFT_BASE_SERVICE_DOCUMENT_NUMBER, a key separate from the plain document number.
 */
package app.fiscal.init;

import app.prefs.Prefs;

import java.util.concurrent.Callable;

public final class ServiceDocumentNumberSettingTask implements Callable {
    public static final ServiceDocumentNumberSettingTask INSTANCE = new ServiceDocumentNumberSettingTask();

    @Override
    public final Object call() {
        return Prefs.getValue("SHIFT_BASE_SERVICE_DOCUMENT_NUMBER");
    }
}
