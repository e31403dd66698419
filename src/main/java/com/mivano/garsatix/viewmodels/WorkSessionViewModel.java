package com.mivano.garsatix.viewmodels;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import app.bill.model.LogManager;
import app.fiscal.init.WorkSessionRepository;

public class WorkSessionViewModel extends ViewModel {

    public WorkSessionViewModel(Application application, WorkSessionRepository workSessionRepository, LogManager logManager) {
    }
}
