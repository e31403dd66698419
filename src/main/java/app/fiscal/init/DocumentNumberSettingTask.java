/*
 * Stateless Callable, shared through INSTANCE, that returns the preference value stored under
 * SHIFT_BASE_DOCUMENT_NUMBER each time it is called.
 */
package app.fiscal.init;

import app.prefs.Prefs;

import java.util.concurrent.Callable;

public final class DocumentNumberSettingTask implements Callable {
    public static final DocumentNumberSettingTask INSTANCE = new DocumentNumberSettingTask();

    @Override
    public final Object call() {
        return Prefs.getValue("SHIFT_BASE_DOCUMENT_NUMBER");
    }
}
