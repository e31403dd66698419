package com.mivano.garsatix.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.TaxType;

import app.bill.model.AppExecutors;
import app.bill.model.LogManager;
import app.db.entity.Measure;
import app.fiscal.init.MeasureRepository;
import app.fiscal.init.ProductRepository;

import java.util.List;

/**
 * ViewModel для управления единицами измерения.
 * Inherits from {@link ViewModel} for lifecycle management.
 */
public class MeasureViewModel extends ViewModel {

    public MeasureRepository measureRepository; // Репозиторий для управления измерениями.
    public LogManager logger; // Логгер для отслеживания действий и событий.
    public ProductRepository checkRepository; // Репозиторий для управления данными о продуктах.

    /**
     * Constructs an instance of {@code MeasureViewModel} with specified dependencies.
     *
     * @param application       the application context
     * @param measureRepository the repository for managing measurements
     * @param logger            the logger for tracking events and actions
     * @param checkRepository   the product repository for managing product-related data
     */
    public MeasureViewModel(Application application ,
                          MeasureRepository measureRepository,
                          LogManager logger,
                          ProductRepository checkRepository) {
        // The returned executor instance is not kept.
        AppExecutors.getInstance();
        TaxType taxType = TaxType.VAT;

        this.measureRepository = measureRepository;
        this.logger = logger;
        this.checkRepository = checkRepository;
    }

    /**
     * Retrieves a measure by its ID.
     *
     * @param id the ID of the measure
     * @return the retrieved measure
     */
    public Measure getMeasure(final int id) {
        // The id is logged and passed straight to the repository.
        logger.log(LogType.DEBUG,
                "MeasureViewModel",
                "getMeasure: ",
                id);
        return measureRepository.getMeasure(id);
    }

    /**
     * Retrieves a list of all measures.
     *
     * @return a list of measures
     */
    public List<Measure> getMeasures() {
        logger.log(LogType.DEBUG,
                "MeasureViewModel",
                "getList: ");
        // Returns a one-time list. Use observeMeasures to follow later changes.
        return measureRepository.getMeasureList();
    }

    /**
     * Observes the list of measures.
     *
     * @return a live data object containing the list of measures
     */
    public LiveData<List<Measure>> observeMeasures() {
        logger.log(LogType.DEBUG,
                "MeasureViewModel",
                "getObserveList: ");
        measureRepository.logger.log(LogType.DEBUG,
                "MeasureRepository",
                "getObserveList: ");
        // Reads straight from the repository's DAO while logging under the repository's tag.
        return measureRepository.pharmacyDao.observeAll();
    }

    /**
     * Checks if there are any open check items in the check repository.
     *
     * @return {@code true} if there are open check items, otherwise {@code false}
     */
    public boolean isOpenCheck() {
        // A check counts as open once it has at least one item. An empty list gives false.
        final boolean isOpen = checkRepository.getCheckItems().size() > 0;
        logger.log(LogType.DEBUG,
                "MeasureViewModel",
                "isOpenCheck: ",
                isOpen);
        return isOpen;
    }
}
