/*
 * Reads tax groups for the UI. getList and getTaxGroup run callables through
 * ExecutorHolder.callAndWait and block until the result arrives. getObserveList returns the DAO's
 * LiveData straight from TaxGroupRepository.
 */
package com.mivano.garsatix.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.TaxType;

import app.bill.model.LogManager;
import app.db.entity.Tax;
import app.fiscal.init.TaxGroupRepository;
import app.net.log.ExecutorHolder;
import app.ui.actions.TaxGroupByNameCallable;
import app.ui.actions.TaxGroupListCallable;

import java.util.List;

public class TaxGroupViewModel extends ViewModel {
    public final TaxGroupRepository taxGroupRepository;
    public final LogManager logger;

    public TaxGroupViewModel(TaxGroupRepository taxGroupRepository, LogManager logManager) {
        TaxType taxType = TaxType.VAT;
        this.taxGroupRepository = taxGroupRepository;
        this.logger = logManager;
    }

    public List<Tax> getList() {
        logger.log(LogType.DEBUG, "TaxGroupViewModel", "getList: ");
        return (List) ExecutorHolder.getInstance().callAndWait(new TaxGroupListCallable(taxGroupRepository));
    }

    public LiveData<List<Tax>> getObserveList() {
        logger.log(LogType.DEBUG, "TaxGroupViewModel", "getObserveList: ");
        taxGroupRepository.logger.log(LogType.DEBUG, "TaxGroupRepository", "getAllFromDb: ");
        return taxGroupRepository.taxGroupDao.getAll();
    }

    public Tax getTaxGroup(String name) {
        logger.log(LogType.DEBUG, "TaxGroupViewModel", "getTaxGroup: ");
        // The callable receives this view model rather than the repository, together with the name
        // to look up.
        return (Tax) ExecutorHolder.getInstance().callAndWait(new TaxGroupByNameCallable(this, name));
    }
}
