package com.mivano.garsatix.viewmodels;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.ReportType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;

import app.bill.model.AppExecutors;
import app.bill.model.LogManager;
import app.db.dao.ProductDao;
import app.db.entity.Tax;
import app.db.entity.TaxLine;
import app.db.entity.Trade;
import app.ui.model.FiscalRecord;
import app.ui.model.ShiftSession;
import app.fiscal.converter.ItemConverter;
import app.fiscal.init.CheckRepository;
import app.fiscal.init.TaxGroupRepository;
import app.fiscal.init.TimestampComparator;
import app.tasks.AppHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * ViewModel для обработки и управления чеками, налогами и отчетами.
 * Inherits from {@link ViewModel} for lifecycle management.
 */
public class ChecksViewModel extends ViewModel {

    /** Репозиторий для управления чеками. */
    public final CheckRepository receiptRepository;

    /** DAO конфигурации. */
    public final ProductDao configProvider;

    /** Логгер для записи событий и ошибок. */
    public final LogManager logger;

    /** Репозиторий для управления группами налогов. */
    public final TaxGroupRepository taxGroupRepository;

    /** Конвертер элементов. */
    public final ItemConverter checkPrinter;

    /** Наблюдаемый список чеков, последний из них — самый новый. */
    public final LiveData<List<Trade>> lastChecks;

    /**
     * Конструктор для создания экземпляра {@code ChecksViewModel}.
     *
     * @param application контекст приложения.
     * @param checkRepository репозиторий для управления чеками.
     * @param taxGroupRepository репозиторий для управления группами налогов.
     * @param configProvider DAO конфигурации.
     * @param logger логгер для записи событий и ошибок.
     */

    public ChecksViewModel(final Application application,
                           final CheckRepository checkRepository,
                           final TaxGroupRepository taxGroupRepository,
                           final ProductDao configProvider,
                           final LogManager logger) {
        // The returned executor instance is not kept.
        AppExecutors.getInstance();

        // The converter is created here for each ViewModel rather than passed in.
        checkPrinter = new ItemConverter();
        this.taxGroupRepository = taxGroupRepository;
        this.configProvider = configProvider;
        receiptRepository = checkRepository;
        this.logger = logger;
        lastChecks = checkRepository.getObserveList();
    }

    /**
     * Получает чек по идентификатору.
     *
     * @param id идентификатор чека.
     * @return объект {@code Trade} для запрошенного чека.
     */
    public Trade getCheck(final int id) {
        // Entries from this class are logged under the tag "CheckViewModel", not the class name.
        logger.log(LogType.DEBUG, "CheckViewModel", "get: ", id);
        return receiptRepository.getCheckById(id);
    }

    /**
     * Получает чек по номеру документа.
     *
     * @param id номер документа чека.
     * @return объект {@code Trade} для запрошенного чека.
     */
    public Trade getCheckByDocumentNumber(final int id) {
        logger.log(LogType.DEBUG, "CheckViewModel", "getByDocumentNumber: ", id);
        // Looks a check up by document number, which is a separate lookup from getCheck's row id.
        return receiptRepository.getCheckByNumber(id);
    }

    /**
     * Распечатывает заданный чек.
     *
     * @param receipt объект {@code FiscalRecord} для печати.
     * @param isReturn флаг, передаваемый в репозиторий при печати.
     */
    public void printCheck(final FiscalRecord receipt, final boolean isReturn) {
        // receipt must not be null. receipt.order is read for the log before anything is printed.
        logger.log(LogType.DEBUG, "CheckViewModel", "printCheck: ", receipt.order);
        receiptRepository.printCheck(receipt, isReturn);
    }

    /**
     * Применяет к списку налогов заданный тип платежа.
     *
     * @param currentTaxes список текущих налогов.
     * @param paymentTaxType тип платежа для применения.
     * @return обновленный список налогов.
     */
    public List<TaxLine> applyPaymentTax(final List<TaxLine> currentTaxes, final PaymentType paymentTaxType) {
        // Always returns a new list. Null or empty input yields an empty list, never null.
        final List<TaxLine> items = new ArrayList<>();
        // The tax with id 7 is fetched even for non-card payments. In
        // AuthViewModel.createTaxGroups, id 7 is the ST entry with code 2.
        final Tax newTax = taxGroupRepository.getById(7);
        if (currentTaxes != null && currentTaxes.size() > 0) {
            for (final TaxLine taxLine : currentTaxes) {
                if (paymentTaxType == PaymentType.CARD) {
                    // The caller's TaxLine objects are modified in place, and the returned list
                    // shares them. Non-card payments leave opposite unchanged rather than clearing
                    // it.
                    taxLine.opposite = newTax;
                }
                items.add(taxLine);
            }
        }

        return items;
    }

    /**
     * Распечатывает отчет заданного типа.
     *
     * @param reportType тип отчета.
     * @param context контекст приложения.
     * @param closedTime время закрытия отчета.
     */
    public void printReport(final ReportType reportType, final Context context, final long closedTime) {
        logger.log(LogType.DEBUG, "CheckViewModel", "printReport: ", reportType);
        // The dialog does not stop the flow, so printReport is still requested without a printer.
        if (!receiptRepository.isPrinterConnected()) {
            AppHelpers.showInfoDialog(context, context.getString(R.string.error_device_not_have_printer));
        }
        receiptRepository.printReport(reportType, closedTime);
    }

    /**
     * Собирает чеки и операции с наличностью по сменам, новые смены первыми.
     *
     * @param type тип операции; ALL оставляет все записи.
     * @return смены с их записями; смена без подходящих записей не попадает в список.
     */
    public List<ShiftSession> getShiftSessions(final TradeOperationType type) {
        logger.log(LogType.DEBUG, "CheckViewModel", "getShiftSessions: ", type);
        final List<FiscalRecord> records = new ArrayList<>(receiptRepository.checkDao.getAll());
        records.addAll(receiptRepository.checkSender.getAll());
        final Map<Integer, ShiftSession> sessions = new LinkedHashMap<>();
        for (final FiscalRecord record : records) {
            if (type != TradeOperationType.ALL && !type.getType().equals(record.getFiscalMark())) {
                continue;
            }
            // Trades and cash placements keep their work session in recordId.
            final int sessionNumber = (int) record.recordId;
            ShiftSession session = sessions.get(sessionNumber);
            if (session == null) {
                session = new ShiftSession();
                session.sessionId = sessionNumber;
                session.status = sessionNumber;
                session.cashier = record.title;
                session.shiftDate = record.title;
                session.open = session.isCurrentSession(session.sessionId);
                sessions.put(sessionNumber, session);
            }
            session.getRecords().add(record);
            // Returns, buys and payouts take cash out; every other operation brings it in.
            final String mark = record.getFiscalMark();
            if (TradeOperationType.SELL_RETURN.getType().equals(mark) || TradeOperationType.BUY.getType().equals(mark)
                    || TradeOperationType.CREDIT_RETURN.getType().equals(mark) || TradeOperationType.ADVANCE_RETURN.getType().equals(mark)
                    || TradeOperationType.WITHDRAWAL.getType().equals(mark)) {
                session.startingCash += record.total;
            } else {
                session.cashAmount += record.total;
            }
        }
        final List<ShiftSession> result = new ArrayList<>(sessions.values());
        Collections.sort(result, TimestampComparator.INSTANCE);
        Collections.reverse(result);
        return result;
    }
}
