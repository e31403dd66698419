/*
 * Runnable that shows the stored message as a short toast with the stored context when run.
 */
package app.tasks;

import android.content.Context;
import android.widget.Toast;

public final class ContextToastTask implements Runnable {
    public final Context context;
    public final String message;

    public ContextToastTask(Context context, String str) {
        this.context = context;
        this.message = str;
    }

    public final void run() {
        Toast.makeText(this.context, this.message, Toast.LENGTH_SHORT).show();
    }
}
