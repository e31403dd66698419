/*
 * Runnable that shows the stored message as a short toast using the context held in
 * AppHelpers.contextRef.
 */
package app.tasks;

import android.widget.Toast;

public final class ToastMessageTask implements Runnable {
    public final String message;

    public ToastMessageTask(String str) {
        this.message = str;
    }

    public final void run() {
        Toast.makeText(AppHelpers.contextRef.get(), this.message, Toast.LENGTH_SHORT).show();
    }
}
