package com.mivano.garsatix.viewmodels;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.bill.model.LogManager;

/**
 * ViewModel для каталога, управляющий контекстом и логированием.
 * Inherits from {@link ViewModel} for lifecycle management.
 */
public class CatalogViewModel extends ViewModel {
    /** Контекст приложения. */
    public Context context;

    /** Логгер для записи событий и ошибок. */
    public LogManager logger;

    /**
     * Конструктор для создания экземпляра {@code CatalogViewModel}.
     *
     * @param application контекст приложения.
     * @param logger логгер для записи событий и ошибок.
     */
    public CatalogViewModel(Application application,
                            LogManager logger) {
        // The Application is stored as the Context, not an Activity, so this object does not hold
        // on to any single screen.
        this.context = application;
        // The logger is kept for use by callers; this class itself logs nothing.
        this.logger = logger;
    }
}
