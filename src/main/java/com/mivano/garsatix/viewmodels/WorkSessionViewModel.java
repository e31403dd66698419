/*
 * Holds the most recent work session record in LiveData for the screen. refresh posts the
 * repository's last record, and reset deletes every stored session. Because reset does not touch
 * workSession, observers keep seeing the old record until refresh runs again.
 */
package com.mivano.garsatix.viewmodels;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.bill.model.LogManager;
import app.db.entity.SessionReport;
import app.fiscal.init.WorkSessionRepository;

public class WorkSessionViewModel extends ViewModel {

    public final WorkSessionRepository workSessionRepository;
    public final MutableLiveData<SessionReport> workSession = new MutableLiveData<>();

    public WorkSessionViewModel(Application application, WorkSessionRepository workSessionRepository, LogManager logManager) {
        this.workSessionRepository = workSessionRepository;
    }

    /** Drops the stored work sessions. */
    public void reset() {
        workSessionRepository.deleteAll();
    }

    /** Reloads the last stored work session; may run off the main thread. */
    public void refresh() {
        workSession.postValue(workSessionRepository.getLast());
    }
}
