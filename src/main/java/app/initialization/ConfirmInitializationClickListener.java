/*
 * Click handler that finishes initialization. With a stored user and a non-empty token on the
 * fragment, it shows a progress dialog and builds a confirm-initialization request from the token,
 * the user's operator code and the hash of the cashier configuration. It serializes the request
 * into an envelope and runs ConfirmInitializationTask, whose result CashierSessionObserver watches
 * for the view's lifetime. Without a user or with an empty token, the tap only logs.
 */
package app.initialization;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.mivano.core.models.dtos.xmls.confirmInitialization.BaseConfirmInitializationEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.confirmInitialization.ConfirmInitializationRequestDto;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.viewmodels.CashierViewModel;
import com.mivano.garsatix.views.fragments.main.initialization.ConfirmInitializationFragment;

import app.bill.model.AppExecutors;
import app.db.entity.Currency;
import app.db.entity.User;
import app.fiscal.converter.ExtendedFiscalConverter;
import app.fiscal.init.ConfirmInitializationTask;
import app.fiscal.init.FiscalizationRepository;
import app.fiscal.init.UserRepository;
import app.tasks.AppHelpers;
import app.ui.actions.CashierSessionObserver;

import java.util.Objects;

public final class ConfirmInitializationClickListener implements android.view.View.OnClickListener {


    public final ConfirmInitializationFragment fragment;

    public ConfirmInitializationClickListener(ConfirmInitializationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ConfirmInitializationFragment fragment = this.fragment;
        fragment.prefs.log(LogType.TRACE, "ConfirmInitializationFr", "Нажата кнопка Завершить инициализацию");
        UserRepository userRepository = fragment.cashierViewModel.cashierService;
        Objects.requireNonNull(userRepository);
        User user = userRepository.getUser();
        // The progress dialog is shown only after both checks pass, so a rejected tap leaves no
        // dialog to stop.
        if (user != null && !fragment.token.isEmpty()) {
            AppHelpers.showProgressDialog(fragment.requireContext());
            CashierViewModel cashierVm = fragment.cashierViewModel;
            String token = fragment.token;
            LifecycleOwner owner = fragment.getViewLifecycleOwner();
            Objects.requireNonNull(cashierVm);
            Log.d("CashierViewModel", "confirmInit: ");
            // The configuration object's hashCode is boxed and sent as a request field, so any
            // change in how the configuration hashes changes the request.
            Integer configHash = cashierVm.configuration.hashCode();
            FiscalizationRepository fiscalizationRepository = cashierVm.fiscalizationRepository;

            Currency currency = user.toOperator();
            ExtendedFiscalConverter converter = fiscalizationRepository.extendedFiscalConverter;
            converter.logger.log(LogType.DEBUG, "ExtendedFiscalConverter", "signConfirmInitializationRequest", token, currency.code, configHash);
            ConfirmInitializationRequestDto request = new ConfirmInitializationRequestDto(token, String.valueOf(currency.code), configHash);
            // The request is serialized by the converter's commodityConverter and wrapped as a
            // string in the envelope. The debug log above records the token, operator code and
            // hash first.
            String signedRequest = converter.commodityConverter.serialize(request);
            BaseConfirmInitializationEnvelopeRequestDto envelope = new BaseConfirmInitializationEnvelopeRequestDto(signedRequest);

            new ConfirmInitializationTask(fiscalizationRepository, AppExecutors.getInstance(), envelope).result.observe(owner, new CashierSessionObserver(cashierVm, user));
        }

    }
}
