/*
 * Key listener, shared through one static instance, that consumes the Back key (key code 4) and
 * lets every other key pass.
 */
package app.initialization;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements android.view.View.OnKeyListener {

    public static final BackKeyListener instance = new BackKeyListener();

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        return keyCode != 0 && keyCode == 4;
    }
}
