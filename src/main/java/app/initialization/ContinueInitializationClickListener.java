/*
 * Click handler that starts initialization with the entered token. It first queues
 * ClearShiftDataTask on the disk I/O executor, then reads and validates the token field; a token
 * shorter than 9 characters gets a length error on the input layout. With a valid length and a
 * stored user, it shows progress, disables the screen's controls, and builds a
 * perform-initialization request from the token and the operator code. It serializes the request
 * into an envelope and runs PerformInitializationTask, whose result CashierInitObserver watches
 * for the view's lifetime.
 */
package app.initialization;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputEditText;
import com.mivano.core.models.dtos.xmls.performInitialization.PerformInitializationEnvelopeDto;
import com.mivano.core.models.dtos.xmls.performInitialization.PerformInitializationRequestDto;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.CashierViewModel;
import com.mivano.garsatix.views.fragments.main.initialization.SendTokenFragment;

import app.bill.model.AppExecutors;
import app.bill.model.LogManager;
import app.db.entity.Currency;
import app.db.entity.User;
import app.fiscal.converter.ExtendedFiscalConverter;
import app.fiscal.init.FiscalizationRepository;
import app.fiscal.init.PerformInitializationTask;
import app.fiscal.init.UserRepository;
import app.tasks.AppHelpers;
import app.ui.actions.CashierInitObserver;
import app.ui.actions.ClearShiftDataTask;

import java.util.Objects;

public final class ContinueInitializationClickListener implements View.OnClickListener {

    public final SendTokenFragment fragment;

    public ContinueInitializationClickListener(SendTokenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SendTokenFragment fragment = this.fragment;
        fragment.prefs.log(LogType.TRACE, "SendTokenFragment", "Нажата кнопка Продолжить инициализацию");
        CashierViewModel cashierVm = fragment.cashierViewModel;
        Objects.requireNonNull(cashierVm);
        Log.d("CashierViewModel", "clearMetaData: ");
        LogManager logger = cashierVm.logger;
        LogType debugType = LogType.DEBUG;
        logger.log(debugType, "CashierViewModel", "clearMetaData");
        AppExecutors.BackgroundExecutor diskIo = AppExecutors.getInstance().diskIO;
        ClearShiftDataTask clearTask = new ClearShiftDataTask(cashierVm);
        // The clear task is queued before the token is checked, so shift data is cleared on every
        // tap, including taps that end with a length error or with no user.
        diskIo.executor.execute(clearTask);
        //Токен инициализации
        String token = fragment.inputLayout.getEditText().getText().toString();
        AppHelpers.validateRequiredFields(new TextInputEditText[]{(TextInputEditText) fragment.inputLayout.getEditText()}, null);
        // Length is counted on the raw text: an 8-character token is rejected and a 9-character
        // one goes on.
        if (token.length() < 9) {
            fragment.inputLayout.setError(fragment.getString(R.string.error_invalid_input_length));
        } else {
            UserRepository userRepository = fragment.cashierViewModel.cashierService;
            Objects.requireNonNull(userRepository);
            User user = userRepository.getUser();
            // With no user, the tap ends here with no progress dialog and the controls still
            // enabled.
            if (user != null) {
                AppHelpers.showProgressDialog(fragment.requireContext());
                // Controls are disabled before the task starts so the token cannot be sent again
                // while a request is running; nothing in this handler enables them again.
                fragment.setControlsEnabled(false);
                CashierViewModel initVm = fragment.cashierViewModel;
                Currency currency = user.toOperator();
                LifecycleOwner owner = fragment.getViewLifecycleOwner();
                Objects.requireNonNull(initVm);
                Log.d("CashierViewModel", "performInit: ");

                FiscalizationRepository fiscalizationRepository = initVm.fiscalizationRepository;

                ExtendedFiscalConverter converter = fiscalizationRepository.extendedFiscalConverter;
                converter.logger.log(debugType, "ExtendedFiscalConverter", "signPerformInitializationRequest", token, currency.code);
                PerformInitializationRequestDto request = new PerformInitializationRequestDto(token, String.valueOf(currency.code));
                // As in the confirm step, the request is serialized by commodityConverter and
                // wrapped in an envelope, but here without a configuration hash.
                String signedRequest = converter.commodityConverter.serialize(request);
                PerformInitializationEnvelopeDto envelope = new PerformInitializationEnvelopeDto(signedRequest);
                new PerformInitializationTask(fiscalizationRepository, AppExecutors.getInstance(), envelope).result.observe(owner, new CashierInitObserver(initVm));
            }
        }
    }
}
