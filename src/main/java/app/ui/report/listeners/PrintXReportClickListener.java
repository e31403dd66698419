/*
 * Handles the print button on ReportFragment for both report kinds. After the role check it shows
 * a progress dialog. For a Z report it asks the check repository to print the report for
 * workSessionId. For an X report it builds an XReportRequestDto for the current cashier and cash
 * desk, serializes it, and queues it as an X_REPORT transaction in the fiscalization operation
 * queue. The print button is then disabled while a result is awaited, and XReportStatusObserver
 * enables it again when an X report status arrives.
 */
package app.ui.report.listeners;

import android.util.Log;
import android.view.View;

import com.mivano.core.models.dtos.xmls.xreport.XReportRequestDto;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.OperationQueueType;
import com.mivano.core.models.enums.ReportType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.CashierViewModel;
import com.mivano.garsatix.views.fragments.main.report.ReportFragment;

import app.db.entity.Transaction;
import app.db.entity.User;
import app.fiscal.init.CheckRepository;
import app.fiscal.init.FiscalizationRepository;
import app.tasks.AppHelpers;

import java.util.Objects;

public final class PrintXReportClickListener implements View.OnClickListener {

    public final ReportFragment fragment;

    public PrintXReportClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.prefs.log(LogType.TRACE, "ReportFragment", "Нажата кнопка Печать");
        if (this.fragment.checkRoleOrWarn()) {
            AppHelpers.showProgressDialog(this.fragment.requireContext());
            CheckRepository repository = this.fragment.checksViewModel.receiptRepository;
            // awaitStatus stays true only when a request was issued. It becomes false when there
            // is no current user or the last-operation-time check fails, and in those cases the
            // button stays enabled.
            boolean awaitStatus = true;
            if (this.fragment.isZReport) {
                // A missing printer only shows an info dialog; the Z report print is still
                // requested on the next line.
                if (!repository.isPrinterConnected()) {
                    AppHelpers.showInfoDialog(this.fragment.requireContext(), this.fragment.requireContext().getString(R.string.error_device_not_have_printer));
                }

                repository.printReport(ReportType.Z_REPORT, this.fragment.workSessionId);
            } else {
                User user = this.fragment.session.getCurrentUser();
                if (user == null) {
                    AppHelpers.showInfoDialog(this.fragment.requireContext(), this.fragment.getString(R.string.error_cashier_not_found));
                    awaitStatus = false;
                } else {
                    CashierViewModel viewModel = this.fragment.cashierViewModel;
                    // The cashier id sent in the request is the user's operatorId converted to a
                    // string.
                    String cashierId = String.valueOf(user.operatorId);
                    Objects.requireNonNull(viewModel);
                    Log.d("CashierViewModel", "getXReport: ");
                    // checkLastOperationTime gates the X report request; when it returns false,
                    // nothing is queued and this method shows no message.
                    if (viewModel.checkLastOperationTime()) {
                        String cashDeskCode = viewModel.getCurrentSettings().cashDeskCode;
                        XReportRequestDto request = new XReportRequestDto(cashDeskCode, cashierId);
                        FiscalizationRepository fiscalizationRepository = viewModel.fiscalizationRepository;
                        Objects.requireNonNull(fiscalizationRepository);
                        Log.d("NFDFiscalizationReposit", "getXReportTest: ");
                        // The session info's clientAreaContext becomes the session key stored with
                        // the queued transaction.
                        String sessionKey = fiscalizationRepository.getSessionInfo().clientAreaContext;
                        fiscalizationRepository.extendedFiscalConverter.logger.log(LogType.DEBUG, "ExtendedFiscalConverter", "signXReportRequestDto");
                        // The body stored in the queue is the DTO serialized by
                        // commodityConverter.
                        String signedRequest = fiscalizationRepository.extendedFiscalConverter.commodityConverter.serialize(request);
                        fiscalizationRepository.extendedFiscalConverter.logger.log(LogType.DEBUG, "ExtendedFiscalConverter", "signXReportRequestDto", signedRequest);
                        long sessionNumber = viewModel.getCurrentWorkSession().number;
                        Log.d("NFDFiscalizationReposit", "saveXReportAwaitOperation: ");
                        // The transaction carries the serialized body, the X_REPORT queue type,
                        // the current work session number and the session key. Creating it only
                        // enqueues the request; nothing is sent from here.
                        Transaction transaction = new Transaction(signedRequest, OperationQueueType.X_REPORT.getType(), sessionNumber, sessionKey);
                        fiscalizationRepository.operationQueue.create(transaction);
                    } else {
                        awaitStatus = false;
                    }
                }
            }
            if (awaitStatus) {
                this.fragment.printButton.setEnabled(false);
            }
            // The progress dialog is stopped right after the request is issued, on every path past
            // the role check, so it does not cover the wait for the result.
            AppHelpers.stopProgressDialog();
        }

    }
}
