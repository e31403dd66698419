/*
 * Handles the reply to a KKM edit request: when the returned KkmDto is present and actual, its
 * fields are copied into a fresh KkmInfo and the cashier view model's work session is updated with
 * it. A close request for the edit task is then sent on the io scheduler. The activity supplies
 * the logger and view model, and the KkmInfo passed in gives the RNM of the task to close.
 */
package app.activity.callbacks;

import android.util.Log;

import com.mivano.core.models.dtos.appsettings.KkmDto;
import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;

import app.db.entity.KkmInfo;
import fiscal.api.KkmRestApi;
import lombok.RequiredArgsConstructor;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

@RequiredArgsConstructor
public final class KkmEditResponseConsumer implements Consumer {

    public final AuthActivity activity;
    public final KkmRestApi kkmRepository;
    public final KkmInfo kkmInfo;

    /**
     * @param it response updateKKMEditResponse ready
     */
    @Override
    public void accept(Object it) {

        // The cast throws ClassCastException if the stream emits anything other than a
        // ResponseModel.
        final ResponseModel response = (ResponseModel) it;
        Log.d("AuthActivity", "updateKkmEditTask:response " + response);

        final KkmDto kkmDto = (KkmDto) response.getResult();
        activity.logger.log(LogType.DEBUG, "AuthActivity", "updateKkmEditTask ", "response", response);

        // A null result, or one that is not actual, ends the handling with no session update and
        // no close request.
        if (kkmDto != null && kkmDto.isActual()) {
            activity.logger.log(LogType.DEBUG, "AuthActivity", "updateKkmEditTask result ", kkmDto);
            KkmInfo info = new KkmInfo();
            info.setClientAreaContext(kkmDto.getClientAreaContext());
            info.setCashDeskCode(kkmDto.getCashDeskCode());
            info.setTaxPayer(kkmDto.getTaxPayer());
            info.setTaxRegim(kkmDto.getTaxRegime());
            info.setInn(kkmDto.getInn());
            info.setSerialNumber(kkmDto.getSerialNumber());
            info.setRnm(kkmDto.getRnm());
            info.setDepartment(kkmDto.getDepartment());
            info.setShortAddress(kkmDto.getShortAddress());
            info.setAddress(kkmDto.getAddress());
            info.setTaxation(kkmDto.getTaxation());
            info.setDepartment(kkmDto.getDepartment());
            // The id is a fixed constant, not copied from the DTO.
            info.setId(1111);
            activity.cashierViewModel.updateWorkSession(info);
            // The close uses the RNM of the KkmInfo given to the constructor, not the one just
            // built; take(1) keeps only the first emission, and success and error both go back to
            // the activity through their handlers.
            kkmRepository.closeKkmEditTask(kkmInfo.getRnm())
                    .take(1L)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new CloseKkmEditResponseHandler(activity), new CloseKkmEditTaskErrorHandler(activity));
        }
    }

}
