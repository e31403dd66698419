/*
 * Processes the settings response that restores the last fiscal document. The work runs only when
 * the response is actual and its rnm matches the stored terminal's rnm. Each check item is rebuilt
 * as a receipt item by a product lookup, then converted to tax lines under a predicted check id.
 * The handler computes the document's resulting amount and updates the base check it refers to. A
 * cancelled document's tax lines are merged into the check they point at. Finally a Trade is
 * built, and it is handed with the stored work session to TradeOperationConsumer on the IO
 * scheduler.
 */
package app.activity.callbacks;

import app.prefs.Prefs;
import android.util.Log;

import com.mivano.core.models.dtos.appsettings.AppSettingsDto;
import com.mivano.core.models.dtos.appsettings.CheckItemDto;
import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.views.activities.AuthActivity;

import app.bill.model.LogManager;
import app.bill.model.StringPair;
import app.net.log.ExecutorHolder;
import app.receipt.model.ReceiptItem;
import app.db.entity.KkmInfo;
import app.db.entity.Tax;
import app.db.entity.TaxLine;
import app.db.entity.Trade;
import app.ui.model.FiscalRecord;
import app.fiscal.converter.ItemConverter;
import app.fiscal.init.CheckRepository;
import app.fiscal.init.FindByNameAndCodeTaskE;
import app.fiscal.init.ProductRepository;
import fiscal.api.KkmRestApi;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class UpdateCurrentDocumentNumberHandler implements Consumer<ResponseModel<AppSettingsDto>> {
    public final AuthActivity activity;
    /**
     * Never used here; it is passed unchanged to TradeOperationConsumer.
     */
    public final KkmRestApi session;

    public UpdateCurrentDocumentNumberHandler(AuthActivity activity, KkmRestApi session) {
        this.activity = activity;
        this.session = session;
    }

    @Override
    public void accept(ResponseModel<AppSettingsDto> result) {
        activity.logger.log(LogType.DEBUG, "AuthActivity", "updateCurrentDocumentNumber onResponse", result.getResult());
        Log.d("AuthActivity", new StringBuilder().append(":onResponse ")
                .append(result.getResult())
                .toString());
        KkmInfo kkmInfo = activity.dataRepository.getTerminalInfo();
        // Without a payload, stored terminal info and the actual flag, the response is only logged
        // and dropped.
        if (result.getResult() != null && kkmInfo != null && result.getResult().isActual()) {
            AppSettingsDto appSettingsDto = result.getResult();
            String rnm = appSettingsDto.getRnm();
            // Read from Prefs only for the debug logs below; it does not affect the result.
            int currentDocumentNumber = Prefs.getInt("SHIFT_BASE_DOCUMENT_NUMBER");

            activity.logger.log(LogType.DEBUG, "AuthActivity", "updateCurrentDocumentNumber rnm", rnm);
            activity.logger.log(LogType.DEBUG, "AuthActivity", "updateCurrentDocumentNumber kkm ", kkmInfo.rnm);
            activity.logger.log(LogType.DEBUG, "AuthActivity", "updateCurrentDocumentNumber currentDocumentNumber ", currentDocumentNumber);
            activity.logger.log(LogType.DEBUG, "AuthActivity", "updateCurrentDocumentNumber equals ", kkmInfo.rnm != null && kkmInfo.rnm.equals(rnm));
            activity.logger.log(LogType.DEBUG, "AuthActivity", "updateCurrentDocumentNumber isActual ", Boolean.valueOf(appSettingsDto.isActual()));
            Log.d("AuthActivity", new StringBuilder().append("updateCurrentDocumentNumber:").append("documentNumber ").append(currentDocumentNumber)
                    .toString());

            boolean isActual = Boolean.FALSE;
            // The actual flag was already required above, so in effect this match decides. A null
            // terminal rnm never matches, so such responses do nothing further.
            if (!isActual && appSettingsDto.isActual()
                    && (kkmInfo.rnm != null && kkmInfo.rnm.equals(rnm))) {
                //проверка валидности операции и данных
                isActual = true;
            }

            if (isActual) {

                activity.logger.log(LogType.DEBUG, "AuthActivity", "updateCurrentDocumentNumber isValid ");
                activity.logger.log(LogType.DEBUG, "AuthActivity", new StringBuilder().append("updateCurrentDocumentNumber tradeOperationType ").append(appSettingsDto.getTradeOperationType()).toString());
                // The operation type arrives as a string and is mapped through
                // Prefs.parseOperationType. The branches below compare against that mapped value.
                TradeOperationType tradeOperationType = Prefs.parseOperationType(appSettingsDto.getTradeOperationType());

                final StringPair metaData = new StringPair(appSettingsDto.getTextData(), appSettingsDto.getMetaData());
                final long workSessionNumber = appSettingsDto.getWorkSessionNumber();
                final double amount = appSettingsDto.getAmount();
                final double cashChangeSum = appSettingsDto.getCashChangeSum();
                final boolean online = appSettingsDto.isOnline();
                // Payment type 0 means cash; any other value, including unexpected ones, is
                // treated as card.
                final PaymentType paymentType = appSettingsDto.getPaymentType() == 0 ? PaymentType.CASH : PaymentType.CARD;

                final List<CheckItemDto> checkItemDtoList = appSettingsDto.getCheckItems();
                final List<ReceiptItem> receiptItemList = new ArrayList<>();

                final ItemConverter itemConverter = new ItemConverter();
                // A product is looked up for each check item by its name and quantity.
                for (final CheckItemDto checkItemDto : checkItemDtoList) {
                    ProductRepository productRepository = activity.dataRepository.productRepository;
                    String itemTitle = checkItemDto.getName();
                    int quantity = checkItemDto.getQuantity();
                    Log.d("ProductRepository", "getQueryProductAsOrderByName: ");
                    LogManager productLogger = productRepository.logger;
                    productLogger.log(LogType.DEBUG, "ProductRepository", "getQueryProductAsOrderByName: ", itemTitle, quantity);
                    // The lookup runs as a FindByNameAndCodeTaskE through ExecutorHolder's
                    // callAndWait. The returned value is cast to ReceiptItem.
                    ReceiptItem receiptItem = (ReceiptItem) ExecutorHolder.getInstance().callAndWait(new FindByNameAndCodeTaskE(productRepository, itemTitle, quantity));
                    if (receiptItem != null) {
                        productRepository.logger.log(LogType.DEBUG, "ProductRepository", "getQueryProductAsOrderByName: ", receiptItem.name, receiptItem.quantity);
                    }
                    // A null lookup result is still added, so the list keeps one entry per check
                    // item.
                    receiptItemList.add(receiptItem);
                }

                final List<TaxLine> taxLines;

                // The id the new check is expected to receive, e.g. a current maximum of 41 gives
                // 42. The converted tax lines are tagged with it.
                final int checkId = activity.dataRepository.checkRepository.getMaxId() + 1;
                final Tax tax = activity.dataRepository.taxRepository.getById(7);
                // Card payments convert items with the tax record whose id is 7; cash payments
                // pass null instead.
                if (paymentType == PaymentType.CARD) {
                    taxLines = itemConverter.convert(receiptItemList, checkId, tax);
                } else {
                    taxLines = itemConverter.convert(receiptItemList, checkId, null);
                }

                final int baseDocumentNumber = appSettingsDto.getBaseDocumentNumber();
                final int documentNumber = appSettingsDto.getNextDocumentNumber();
                final String openingDateTime = appSettingsDto.getOpeningDateTime();
                final CheckRepository checkRepository = activity.dataRepository.checkRepository;
                BigDecimal advanceTakenAmount = BigDecimal.valueOf(appSettingsDto.getTakenAmount());

                FiscalRecord sourceCheck;
                double resultingAmount;

                // The base check is read before the operation type is known. Only the return and
                // advance closing branches use it, and each falls back to 0 when it is missing.
                sourceCheck = checkRepository.getCheckByNumber(baseDocumentNumber);
                resultingAmount = 0D;

                // CREDIT takes the taken amount from the response. Types not listed here keep a
                // resulting amount of 0.
                if (tradeOperationType == TradeOperationType.CREDIT) {
                    resultingAmount = advanceTakenAmount.doubleValue();
                } else if (tradeOperationType == TradeOperationType.CREDIT_RETURN) {
                    resultingAmount = sourceCheck != null ? sourceCheck.amountDue : 0D;
                } else if (tradeOperationType == TradeOperationType.ADVANCE_CLOSING) {
                    // For example, an amount of 150 against a base check total of 100 gives 50.
                    resultingAmount = sourceCheck != null ? amount - sourceCheck.total : 0D;
                }

                final Trade trade = new Trade(tradeOperationType, metaData, workSessionNumber, amount, cashChangeSum, online, taxLines, paymentType, baseDocumentNumber, resultingAmount);
                trade.docNumber = documentNumber;
                activity.logger.log(LogType.DEBUG, "AuthActivity", "updateCurrentDocumentNumber setDocumentNumber ", documentNumber);
                final String currencyCurrentOperation = TradeOperationType.ADVANCE_CLOSING.getType();
                final String currencyReturnCurrentOperation = TradeOperationType.ADVANCE_RETURN.getType();
                final String currencyCreditClosingOperation = TradeOperationType.CREDIT_CLOSING.getType();
                // A base document number of 0 or less means there is no base check to update.
                if (baseDocumentNumber > 0) {
                    final Trade basisCheck = checkRepository.getCheckByNumber(baseDocumentNumber);
                    if (basisCheck != null) {
                        if (tradeOperationType.getType().equals(currencyCurrentOperation)) {
                            // For an advance closing, the base check is marked printed once its
                            // amount due reaches its total.
                            basisCheck.isPrinted = basisCheck.amountDue >= basisCheck.total;
                        }
                        if (tradeOperationType.getType().equals(currencyReturnCurrentOperation)) {
                            basisCheck.isCancelled = true;
                        }
                        if (tradeOperationType.getType().equals(currencyCreditClosingOperation)) {
                            // The amount is added to the base check's amount due and rounded
                            // half-even to two decimals. For example, 40.1 + 9.905 = 50.005
                            // becomes 50.00.
                            double resultSum = BigDecimal.valueOf(basisCheck.amountDue).add(BigDecimal.valueOf(amount)).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();
                            basisCheck.amountDue = resultSum;
                        }
                        // The base check is saved whenever it exists, even when no branch above
                        // changed it.
                        checkRepository.updateCheck(basisCheck);
                    }
                }

                // The target check is the one whose id equals the first tax line's index. Its tax
                // lines are merged with the new ones.
                if (trade.isCancelled) {
                    if (taxLines.size() > 0) {
                        TaxLine taxLine = taxLines.get(0);
                        Trade check = checkRepository.getCheckById(taxLine.index);
                        List<TaxLine> currentTaxList = check.taxLines;
                        if (currentTaxList == null || currentTaxList.isEmpty()) {
                            currentTaxList = new ArrayList<>();
                        }
                        // A check with no tax lines takes all new lines. Otherwise only new lines
                        // whose titles are not present yet are appended, and each is flagged
                        // exempt first. A non-empty existing list is the check's own list, changed
                        // in place.
                        if (currentTaxList.isEmpty()) {
                            currentTaxList.addAll(taxLines);
                        } else {
                            Map<Object, TaxLine> entries = new HashMap<>();
                            for (TaxLine currentLine : currentTaxList) {
                                entries.put(currentLine.title, currentLine);
                            }

                            if (currentTaxList.size() > 0) {
                                for (TaxLine taxLineFromWs : taxLines) {
                                    if (!entries.containsKey(taxLineFromWs.title)) {
                                        taxLineFromWs.exempt = true;
                                        currentTaxList.add(taxLineFromWs);
                                    }
                                }
                            }
                        }
                        check.taxLines = currentTaxList;
                        // The check counts as cancelled once it has a tax line for every line. For
                        // example, 3 lines with 1 existing tax line plus 2 new titles gives 3
                        // each, so it is cancelled.
                        check.isCancelled = check.lines.size() == check.taxLines.size();
                        checkRepository.updateCheck(check);
                    }
                }

                // Final fields come from the response. The opening date time becomes the title,
                // the trade is marked sent, the cancelled flag copies the online flag, and
                // normalizeBill builds the item list.
                trade.title = openingDateTime;
                trade.isSent = true;
                trade.cancelled = online;
                trade.itemList = checkRepository.normalizeBill(trade);
                trade.lines = taxLines;

                // The work session is fetched right away on the calling thread, and only its
                // emission moves to the IO scheduler. Flowable.just rejects null, so getById must
                // return a session.
                Flowable workSessionSource = Flowable.just(activity.dataRepository.workSessionRepository.getById(workSessionNumber))
                        .take(1L);
                Scheduler scheduler = Schedulers.io();
                // TradeOperationConsumer receives the session and every value derived above.
                // Errors from this stream go to UpdateCurrentDocumentNumberErrorConsumer instead.
                workSessionSource
                        .observeOn(scheduler)
                        .subscribeOn(scheduler)
                        .subscribe(new TradeOperationConsumer(
                                activity,
                                appSettingsDto,
                                amount,
                                tradeOperationType,
                                paymentType,
                                baseDocumentNumber,
                                advanceTakenAmount,
                                workSessionNumber,
                                checkRepository,
                                trade,
                                session,
                                documentNumber), new UpdateCurrentDocumentNumberErrorConsumer(activity));
            }
        }
    }
}
