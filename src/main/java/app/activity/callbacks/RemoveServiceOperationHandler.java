/*
 * Reverses the effect of deleted service operations on the stored shift totals once the server
 * reports an actual deletion task. It loads the affected money placements from the check
 * repository and subtracts each one from the matching service-operation totals of the last session
 * report. The X report is used while the shift is open, the Z report otherwise. It then saves the
 * placements and asks the server to close the deletion task for this KKM. A null result, a task
 * that is not actual, or an empty placement list ends the flow without saving or closing.
 */
package app.activity.callbacks;

import app.prefs.Prefs;
import android.util.Log;

import app.bill.model.LogManager;
import app.db.entity.KkmInfo;
import app.db.entity.MoneyPlacement;
import app.db.entity.SessionReport;
import app.fiscal.init.CheckRepository;
import app.fiscal.init.FiscalizationRepository;
import app.fiscal.init.GetPageByIdTaskV;
import app.fiscal.init.IndexedCallable;
import app.fiscal.init.ListSaveTask;
import app.net.log.ExecutorHolder;
import app.report.model.XReport;
import app.report.model.ZReport;
import app.screens.SessionManager;
import com.mivano.core.models.dtos.appsettings.DeleteServiceOperationDto;
import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.core.models.dtos.xmls.xreport.response.ServiceOperationView;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.MoneyPlacementType;
import com.mivano.garsatix.views.activities.AuthActivity;
import fiscal.api.KkmRestApi;

import java.util.List;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class RemoveServiceOperationHandler implements Consumer {
    public final AuthActivity activity;
    public final KkmRestApi api;
    /**
     * The KKM whose rnm identifies the deletion task to close once the placements are processed.
     */
    public final KkmInfo kkm;

    public RemoveServiceOperationHandler(AuthActivity activity, KkmRestApi kkmRestApi, KkmInfo kkmInfo) {
        this.activity = activity;
        this.api = kkmRestApi;
        this.kkm = kkmInfo;
    }

    @Override
    public final void accept(Object obj) {
        ResponseModel model = (ResponseModel) obj;
        Log.d("AuthActivity", "removeServiceOperation:response " + model);
        DeleteServiceOperationDto result = (DeleteServiceOperationDto) model.getResult();
        activity.logger.log(LogType.DEBUG, "AuthActivity", "removeServiceOperation ", "response", model);
        // isActual gates all the work; with a null result the response is only logged.
        if (result != null && result.isActual()) {
            SessionManager sessionManager = activity.dataRepository;
            CheckRepository checkRepository = sessionManager.checkRepository;
            FiscalizationRepository fiscalizationRepository = sessionManager.fiscalizationRepository;
            // Read once before the loop, so all placements in this batch adjust the same report:
            // the X report summary when true, the Z report when false.
            boolean shiftIsOpen = Prefs.getBoolean("SHIFT_IS_OPEN");
            boolean last = result.isLast();
            int count = result.getCount();
            List list;
            // The last-page flag selects which repository task loads the placements for this
            // count. callAndWait blocks this callback until the list is ready.
            if (last) {
                list = (List) ExecutorHolder.getInstance().callAndWait(new GetPageByIdTaskV(checkRepository, count));
            } else {
                list = (List) ExecutorHolder.getInstance().callAndWait(new IndexedCallable(checkRepository, count));
            }
            if (!list.isEmpty()) {
                for (MoneyPlacement placement : (List<MoneyPlacement>) list) {
                    LogManager logManager = activity.logger;
                    LogType type = LogType.DEBUG;
                    logManager.log(type, "AuthActivity", "removeServiceOperation:getId ", placement.id);
                    activity.logger.log(type, "AuthActivity", "removeServiceOperation:getAmount ", placement.amount);
                    activity.logger.log(type, "AuthActivity", "removeServiceOperation:getType ", placement.type.getType());
                    // The placement's amount and type drive both the per-type view changes and the
                    // cash-sum change.
                    double amount = placement.amount;
                    MoneyPlacementType placementType = placement.type;
                    if (shiftIsOpen) {
                        // The last session report is read for each placement and written back with
                        // update, so every placement applies its change to what the store returns
                        // at that moment.
                        SessionReport sessionReport = fiscalizationRepository.stateStore.getLast();
                        XReport xReport = sessionReport.summary;
                        List<ServiceOperationView> serviceOperationViews = xReport.getServiceOperations().getServiceOperationViews();
                        int i = 0;
                        // Every view whose type string equals the placement's type is reduced: its
                        // amount by the placement amount, and both counts by one. For example, a
                        // view with amount 500 and count 3 becomes 300 and 2 after a 200 placement
                        // is removed.
                        for (ServiceOperationView view : serviceOperationViews) {
                            if (view.getType().equals(placementType.getType())) {
                                view.setAmount(view.getAmount() - amount);
                                view.setCount(view.getCount() - 1);
                                view.setTotalCount(view.getTotalCount() - 1);
                                serviceOperationViews.set(i, view);
                            }
                            i++;
                        }
                        // Removing a deposit lowers the cash sum, and removing any other type
                        // raises it. For example, a cash sum of 1000 becomes 800 after a 200
                        // deposit is removed, or 1050 after a 50 non-deposit placement is removed.
                        if (placementType == MoneyPlacementType.DEPOSIT) {
                            xReport.setCashSum(xReport.getCashSum() - amount);
                        } else {
                            xReport.setCashSum(xReport.getCashSum() + amount);
                        }
                        xReport.getServiceOperations().setServiceOperationViews(serviceOperationViews);
                        sessionReport.summary = xReport;
                        fiscalizationRepository.stateStore.update(sessionReport);
                    } else {
                        // Applies the same adjustment as the open-shift branch, here to the Z
                        // report of the last session report.
                        SessionReport sessionReport = fiscalizationRepository.stateStore.getLast();
                        ZReport zReport = sessionReport.zReport;
                        List<ServiceOperationView> serviceOperationViews = zReport.getServiceOperations().getServiceOperationViews();
                        int i = 0;
                        for (ServiceOperationView view : serviceOperationViews) {
                            if (view.getType().equals(placementType.getType())) {
                                view.setAmount(view.getAmount() - amount);
                                view.setCount(view.getCount() - 1);
                                view.setTotalCount(view.getTotalCount() - 1);
                                serviceOperationViews.set(i, view);
                            }
                            i++;
                        }
                        if (placementType == MoneyPlacementType.DEPOSIT) {
                            zReport.setCashSum(zReport.getCashSum() - amount);
                        } else {
                            zReport.setCashSum(zReport.getCashSum() + amount);
                        }
                        zReport.getServiceOperations().setServiceOperationViews(serviceOperationViews);
                        sessionReport.zReport = zReport;
                        fiscalizationRepository.stateStore.update(sessionReport);
                    }
                }
                // The save is handed to the executor without waiting, so the close request below
                // can be sent before the placements are stored.
                ExecutorHolder.getInstance().execute(new ListSaveTask(checkRepository, list));
                // The deletion task is closed only when at least one placement was processed;
                // take(1) handles a single response.
                Observable<ResponseModel<DeleteServiceOperationDto>> observable = api.closeKkmServiceOperationDeleteTask(kkm.rnm).take(1L);
                Scheduler scheduler = Schedulers.io();
                // Both callbacks run on the IO scheduler, off the main thread.
                observable.subscribeOn(scheduler).observeOn(scheduler).subscribe(new RemoveServiceOperationResponseHandler(activity),
                        new RemoveServiceOperationErrorHandler(activity));
            }
        }
    }
}
