/*
 * Observes the WorkInfo of a download request and handles it once it finishes. A true "isSuccess"
 * output passes the WorkInfo and activity to SessionManager.onCheckDownloaded; anything else shows
 * the invalid-download message. The shared AtomicBoolean keeps this to one handling, even when
 * several observers watch the same request.
 */
package app.screens;

import android.app.Activity;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.mivano.garsatix.R;

import app.tasks.AppHelpers;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DownloadResultObserver
implements Observer {
    public final Activity activity;
    /**
     * Set before the result is acted on, so a later emission arriving during handling is already
     * skipped.
     */
    public final AtomicBoolean checkedFlag;
    public final SessionManager manager;

    public DownloadResultObserver(SessionManager sessionManager, AtomicBoolean atomicBoolean, Activity activity) {
        this.manager = sessionManager;
        this.checkedFlag = atomicBoolean;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        SessionManager manager = this.manager;
        AtomicBoolean checkedFlag = this.checkedFlag;
        Activity activity = this.activity;
        WorkInfo workInfo = (WorkInfo) object;
        // Handle the finished download only once
        if (workInfo != null && workInfo.getState().isFinished() && !checkedFlag.get()) {
            checkedFlag.set(true);
            // Work that ends without output data counts as failed, because the flag defaults to
            // false.
            if (workInfo.getOutputData().getBoolean("isSuccess", false)) {
                manager.onCheckDownloaded(workInfo, activity);
            } else {
                AppHelpers.showMessage(activity, activity.getString(R.string.error_invalid_check_download));
            }
        }
    }
}
