/*
 * Logs the user out from the exit dialog. When a shift is open, it cancels the session timer and
 * task, closes the session and stops the shift. It then runs InitWorkerCallable on the shared
 * executor and waits for it. Finally it clears the shift and session data and removes the stored
 * cashier id.
 */
package app.ui.exit;

import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.dialogs.ExitDialogFragment;

import app.fiscal.init.InitWorkerCallable;
import app.fiscal.init.UserRepository;
import app.net.log.ExecutorHolder;
import app.screens.SessionManager;

import app.prefs.Prefs;

import java.util.Timer;
import java.util.TimerTask;

public final class ExitLogoutListener implements View.OnClickListener {
    public final ExitDialogFragment dialog;

    public ExitLogoutListener(ExitDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        SessionManager sessionManager = this.dialog.dialogRepository;
        if (sessionManager.isShiftOpen()) {
            Timer timer = sessionManager.sessionTimer;
            if (timer != null) {
                timer.cancel();
                sessionManager.sessionTimer.purge();
            }
            TimerTask timerTask = sessionManager.sessionTask;
            if (timerTask != null) {
                timerTask.cancel();
                // Nulling the field means a repeated logout skips the cancel step for this task.
                sessionManager.sessionTask = null;
            }
            sessionManager.closeSession();
            sessionManager.stopShift();
        }
        UserRepository userRepository = sessionManager.userRepository;
        userRepository.logger.log(LogType.DEBUG, "UserRepository", "logout: ");
        // callAndWait blocks until the callable finishes, so the data below is cleared only
        // afterwards.
        ExecutorHolder.getInstance().callAndWait(new InitWorkerCallable(userRepository));
        sessionManager.currentShiftData.setValue(null);
        sessionManager.sessionData.setValue(null);
        // The key is removed whether or not a shift was open, so no cashier id stays saved.
        Prefs.remove("CURRENT_CASHIER_ID");
    }
}
