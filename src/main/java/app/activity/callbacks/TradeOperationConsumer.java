/*
 * Applies one completed trade operation to the open session's Z-report and then hands off to the
 * next step. accept resolves the configured check items into products through the product
 * repository, converts them into commodity items, and adds each item's total to its matching
 * report section. It then updates the matching operation rows, the shift-wide section totals,
 * revenue, cash sum and end-of-session accumulations according to operationType and paymentType.
 * It saves the report through the state store. Finally it loads the work sessions for sessionId
 * and passes them, with the constructor values, to ShiftAccumulationConsumer on the io scheduler.
 */
package app.activity.callbacks;

import android.util.Log;

import app.bill.model.LogManager;
import app.db.entity.SessionReport;
import app.db.entity.Trade;
import app.fiscal.converter.CommodityItemConverter;
import app.fiscal.init.CheckRepository;
import app.fiscal.init.FiscalizationRepository;
import app.fiscal.init.ProductByNameLoader;
import app.fiscal.init.ProductRepository;
import app.fiscal.init.WorkSessionLoader;
import app.fiscal.init.WorkSessionRepository;
import app.net.log.ExecutorHolder;
import app.receipt.model.ProductSummary;
import app.report.model.ZReport;
import app.text.TextHelpers;
import app.prefs.Prefs;
import com.mivano.core.models.dtos.appsettings.AppSettingsDto;
import com.mivano.core.models.dtos.appsettings.CheckItemDto;
import com.mivano.core.models.dtos.xmls.CommodityItemDto;
import com.mivano.core.models.dtos.xmls.xreport.response.EndWorkSessionAccumulationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.OperationViewDto;
import com.mivano.core.models.dtos.xmls.xreport.response.SectionViewDto;
import com.mivano.core.models.dtos.xmls.xreport.response.SectionsTotalDto;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.views.activities.AuthActivity;
import fiscal.api.KkmRestApi;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class TradeOperationConsumer implements Consumer {
    public final AuthActivity activity;
    public final AppSettingsDto appSettings;
    /**
     * Operation amount: added to the operation rows and shift totals for most types, and compared
     * against the source document's total when an advance is closed.
     */
    public final double amount;
    public final TradeOperationType operationType;
    public final PaymentType paymentType;
    /**
     * Number of the earlier document fetched through getCheckByNumber for credit return, advance
     * closing and advance return.
     */
    public final int docId;
    /**
     * totalPrice, cashStore, shiftRepo, kkmService and shiftNumber are not read here; they are
     * only passed on to ShiftAccumulationConsumer.
     */
    public final BigDecimal totalPrice;
    /**
     * Key for loading the work sessions after the report has been saved.
     */
    public final long sessionId;
    public final CheckRepository cashStore;
    public final Trade shiftRepo;
    public final KkmRestApi kkmService;
    public final int shiftNumber;

    public TradeOperationConsumer(
            AuthActivity activity, AppSettingsDto appSettings, double amount, 
            TradeOperationType operationType, PaymentType paymentType, int docId,
            BigDecimal totalPrice, long sessionId, CheckRepository cashStore,
            Trade shiftRepo, KkmRestApi kkmService, int shiftNumber) {
        this.activity = activity;
        this.appSettings = appSettings;
        this.amount = amount;
        this.operationType = operationType;
        this.paymentType = paymentType;
        this.docId = docId;
        this.totalPrice = totalPrice;
        this.sessionId = sessionId;
        this.cashStore = cashStore;
        this.shiftRepo = shiftRepo;
        this.kkmService = kkmService;
        this.shiftNumber = shiftNumber;
    }

    /**
     * Expects a SessionReport whose zReport already holds operation rows, sections, a sections
     * total and end-of-session accumulations, since all of them are read and changed in place.
     */
    @Override
    public void accept(Object sessionReportObj) {
        SessionReport sessionReport = (SessionReport) sessionReportObj;
        
        List<CheckItemDto> checkItemDtoList = appSettings.getCheckItems();
        ArrayList<ProductSummary> products = new ArrayList<>();
        CommodityItemConverter commodityItemConverter = new CommodityItemConverter();
        // Each configured check item is resolved by name and quantity into a ProductSummary.
        // ExecutorHolder.callAndWait returns each result before the loop moves on, so the lookups
        // run one after another. An empty check item list leaves the sections untouched, but the
        // operation rows and shift totals below are still updated.
        for (CheckItemDto checkItemDto : checkItemDtoList) {
            ProductRepository productRepository = activity.dataRepository.productRepository;
            String name = checkItemDto.getName();
            int quantity = checkItemDto.getQuantity();
            Log.d("ProductRepository", "getProductAsOrderWithCategoryByProductName: ");
            LogManager logger = productRepository.logger;
            logger.log(
                    LogType.DEBUG,
                    "ProductRepository",
                    "getProductAsOrderWithCategoryByProductName: ",
                    name,
                    quantity
            );
            ProductByNameLoader task = new ProductByNameLoader(productRepository, name, quantity);
            ProductSummary productSummary = (ProductSummary) ExecutorHolder.getInstance().callAndWait(task);
            if (productSummary != null) {
                productRepository.logger.log(
                        LogType.DEBUG,
                        "ProductRepository",
                        "getProductAsOrderWithCategoryByProductName: ",
                        productSummary.name,
                        productSummary.quantity
                );
            }
            // A null summary is still added, so products keeps one entry per check item in the
            // same order.
            products.add(productSummary);
        }
        
        List<CommodityItemDto> commodityItems = commodityItemConverter.toCommodityItems(products);
        Log.d("AuthActivity", TextHelpers.newBuilderFromString("updateCurrentDocumentNumber:items ")
                .append(commodityItems.size()).toString());
        
        // Update the session's current report
        FiscalizationRepository fiscalizationRepository = activity.dataRepository.fiscalizationRepository;
        // The report objects are changed in place and set back on the report before it is saved at
        // the end.
        ZReport newReport = sessionReport.zReport;
        List<OperationViewDto> operations = newReport.getOperations().getOperationViews();
        // Only CASH counts as cash. In the operation rows only CARD reaches the cashless figures,
        // while in the shift totals every non-cash payment goes to the cashless accumulations.
        boolean isCashPayment = paymentType == PaymentType.CASH;
        
        SectionsTotalDto sectionsTotal = newReport.getSectionsTotal();
        List<SectionViewDto> sections = newReport.getSections().getSectionViews();
        EndWorkSessionAccumulationsDto sessionAccumulations = newReport.getEndWorkSessionAccumulations();
        
        // Add each item to its section's totals
        HashMap<String, String> processedTypes = new HashMap<>();
        // An item adds to every section whose name equals its section, so an item with no matching
        // section changes no section.
        for (CommodityItemDto orderItem : commodityItems) {
            int sectionIndex = 0;
            for (SectionViewDto section : sections) {
                if (section.getName().equals(orderItem.getSection())) {
                    // The line total is price times quantity, rounded by Prefs.roundAmount; price
                    // 150.00 and quantity 2 give 300.0 before rounding.
                    double itemTotal = Prefs.roundAmount(orderItem.getPrice().multiply(orderItem.getQuantity()).doubleValue());
                    
                    // Most types add the item total and raise the count by one per item. Credit
                    // closing and advance add the whole operation amount for each matching item
                    // instead, so two items in one section add amount twice.
                    switch (operationType) {
                        case SELL:
                            section.setSellAmount(section.getSellAmount() + itemTotal);
                            section.setSellCount(section.getSellCount() + 1);
                            break;
                        case SELL_RETURN:
                            section.setSellReturnAmount(section.getSellReturnAmount() + itemTotal);
                            section.setSellReturnCount(section.getSellReturnCount() + 1);
                            break;
                        case BUY:
                            section.setBuyAmount(section.getBuyAmount() + itemTotal);
                            section.setBuyCount(section.getBuyCount() + 1);
                            break;
                        case BUY_RETURN:
                            section.setBuyReturnAmount(section.getBuyReturnAmount() + itemTotal);
                            section.setBuyReturnCount(section.getBuyReturnCount() + 1);
                            break;
                        case CREDIT:
                            section.setCreditAmount(section.getCreditAmount() + itemTotal);
                            section.setCreditCount(section.getCreditCount() + 1);
                            break;
                        case CREDIT_RETURN:
                            section.setCreditReturnAmount(section.getCreditReturnAmount() + itemTotal);
                            section.setCreditReturnCount(section.getCreditReturnCount() + 1);
                            break;
                        case CREDIT_CLOSING:
                            section.setCreditClosingAmount(section.getCreditClosingAmount() + amount);
                            section.setCreditClosingCount(section.getCreditClosingCount() + 1);
                            break;
                        case ADVANCE:
                            section.setAdvanceAmount(section.getAdvanceAmount() + amount);
                            section.setAdvanceCount(section.getAdvanceCount() + 1);
                            break;
                        case ADVANCE_RETURN:
                            section.setAdvanceReturnAmount(section.getAdvanceReturnAmount() + itemTotal);
                            section.setAdvanceReturnCount(section.getAdvanceReturnCount() + 1);
                            break;
                        case ADVANCE_CLOSING:
                            section.setAdvanceClosingAmount(section.getAdvanceClosingAmount() + itemTotal);
                            section.setAdvanceClosingCount(section.getAdvanceClosingCount() + 1);
                            break;
                    }
                    sections.set(sectionIndex, section);
                }
                sectionIndex++;
            }
        }
        
        // Count operations
        int operationIndex = 0;
        // Only rows whose type string equals operationType.getType() are changed; rows of other
        // types are left alone.
        for (OperationViewDto op : operations) {
            if (op.getType().equals(operationType.getType())) {
                // Cash payments go through TextHelpers.addCashAndCount with a count of one. For
                // credit return the source document's rate is used instead of amount, and for
                // advance closing only the part of amount above the advance total is added.
                if (isCashPayment) {
                    switch (operationType) {
                        case CREDIT_RETURN:
                            Trade creditReturnDoc = fiscalizationRepository.operationRepository.getCheckByNumber(docId);
                            double rate = creditReturnDoc.rate;
                            TextHelpers.addCashAndCount(op, rate, 1);
                            break;
                        case ADVANCE_CLOSING:
                            Trade advanceDoc = fiscalizationRepository.operationRepository.getCheckByNumber(docId);
                            // For example, amount 1000 and advance total 700 give 300. An amount
                            // at or below the total, or a missing document, gives zero, so nothing
                            // is added.
                            double remainingToUse = advanceDoc != null ? amount - advanceDoc.total : 0.0D;
                            if (remainingToUse > 0.0D) {
                                TextHelpers.addCashAndCount(op, remainingToUse, 1);
                            }
                            break;
                        default:
                            TextHelpers.addCashAndCount(op, amount, 1);
                            break;
                    }
                }
                // Card payments add the same figures to cashless and countCashless. A payment type
                // that is neither cash nor card reaches only the amount and count below.
                if (paymentType == PaymentType.CARD) {
                    switch (operationType) {
                        case CREDIT_RETURN:
                            Trade creditReturnDoc2 = fiscalizationRepository.operationRepository.getCheckByNumber(docId);
                            double rate2 = creditReturnDoc2.rate;
                            op.setCashless(op.getCashless() + rate2);
                            op.setCountCashless(op.getCountCashless() + 1);
                            break;
                        case ADVANCE_CLOSING:
                            Trade advanceDoc2 = fiscalizationRepository.operationRepository.getCheckByNumber(docId);
                            double remainingToUse2 = advanceDoc2 != null ? amount - advanceDoc2.total : 0.0D;
                            if (remainingToUse2 > 0.0D) {
                                op.setCashless(op.getCashless() + remainingToUse2);
                                op.setCountCashless(op.getCountCashless() + 1);
                            }
                            break;
                        default:
                            op.setCashless(op.getCashless() + amount);
                            op.setCountCashless(op.getCountCashless() + 1);
                            break;
                    }
                }
                
                // The full amount goes to every matching row whatever the payment type, while the
                // count is raised only the first time its type is seen.
                op.setAmount(op.getAmount() + amount);
                if (!processedTypes.containsKey(op.getType())) {
                    op.setCount(op.getCount() + 1);
                    op.setTotalCount(op.getTotalCount() + 1);
                    processedTypes.put(op.getType(), op.getType());
                }
                operations.set(operationIndex, op);
            }
            operationIndex++;
        }
        
        // Update shift totals, revenue and cash sum by operation type
        switch (operationType) {
            // Each case adds to the section totals and the end-of-session accumulations, split
            // into cash and cashless by isCashPayment. Revenue falls for buy, sell return and
            // credit return, rises for sell, credit and buy return, and stays as is for advance,
            // advance return and credit closing. The cash sum changes only for cash payments: it
            // falls for buy, sell return, advance return and credit return and rises for the other
            // types.
            case BUY:
                sectionsTotal.setBuyAmount(sectionsTotal.getBuyAmount() + amount);
                sectionsTotal.setBuyCount(sectionsTotal.getBuyCount() + 1);
                sessionAccumulations.setBuyAmount(sessionAccumulations.getBuyAmount() + amount);
                newReport.setRevenue(newReport.getRevenue() - amount);
                if (isCashPayment) {
                    newReport.setCashSum(newReport.getCashSum() - amount);
                    sessionAccumulations.setBuyCashAmount(sessionAccumulations.getBuyCashAmount() + amount);
                } else {
                    sessionAccumulations.setBuyCashlessAmount(sessionAccumulations.getBuyCashlessAmount() + amount);
                }
                break;
            case SELL:
                sectionsTotal.setSellAmount(sectionsTotal.getSellAmount() + amount);
                sectionsTotal.setSellCount(sectionsTotal.getSellCount() + 1);
                sessionAccumulations.setSellAmount(sessionAccumulations.getSellAmount() + amount);
                newReport.setRevenue(newReport.getRevenue() + amount);
                if (isCashPayment) {
                    newReport.setCashSum(newReport.getCashSum() + amount);
                    sessionAccumulations.setSellCashAmount(sessionAccumulations.getSellCashAmount() + amount);
                } else {
                    sessionAccumulations.setSellCashlessAmount(sessionAccumulations.getSellCashlessAmount() + amount);
                }
                break;
            case SELL_RETURN:
                sectionsTotal.setSellReturnAmount(sectionsTotal.getSellReturnAmount() + amount);
                sectionsTotal.setSellReturnCount(sectionsTotal.getSellReturnCount() + 1);
                sessionAccumulations.setSellReturnAmount(sessionAccumulations.getSellReturnAmount() + amount);
                newReport.setRevenue(newReport.getRevenue() - amount);
                if (isCashPayment) {
                    newReport.setCashSum(newReport.getCashSum() - amount);
                    sessionAccumulations.setSellReturnCashAmount(sessionAccumulations.getSellReturnCashAmount() + amount);
                } else {
                    sessionAccumulations.setSellReturnCashlessAmount(sessionAccumulations.getSellReturnCashlessAmount() + amount);
                }
                break;
            case ADVANCE:
                sectionsTotal.setAdvanceAmount(sectionsTotal.getAdvanceAmount() + amount);
                sectionsTotal.setAdvanceCount(sectionsTotal.getAdvanceCount() + 1);
                sessionAccumulations.setAdvanceAmount(sessionAccumulations.getAdvanceAmount() + amount);
                if (isCashPayment) {
                    newReport.setCashSum(newReport.getCashSum() + amount);
                    sessionAccumulations.setAdvanceCashAmount(sessionAccumulations.getAdvanceCashAmount() + amount);
                } else {
                    sessionAccumulations.setAdvanceCashlessAmount(sessionAccumulations.getAdvanceCashlessAmount() + amount);
                }
                break;
            // Section totals take the full amount. Revenue, cash sum and the advance document
            // change only as decided by comparing amount with that document's total.
            case ADVANCE_CLOSING:
                sectionsTotal.setAdvanceClosingAmount(sectionsTotal.getAdvanceClosingAmount() + amount);
                sectionsTotal.setAdvanceClosingCount(sectionsTotal.getAdvanceClosingCount() + 1);
                Trade advanceDocument = fiscalizationRepository.operationRepository.getCheckByNumber(docId);
                if (advanceDocument != null) {
                    double advanceTotal = advanceDocument.total;
                    // usedDifference is the advance total minus amount. Zero means the closing
                    // uses the advance exactly, and negative means the customer pays the excess
                    // now. Positive leaves revenue, cash sum, accumulations and the document
                    // unchanged.
                    double usedDifference = advanceTotal - amount;
                    
                    // On an exact match the advance total becomes revenue, and amountDue records
                    // amount before the document is saved.
                    if (usedDifference == 0.0D) {
                        newReport.setRevenue(newReport.getRevenue() + advanceTotal);
                        advanceDocument.amountDue = amount;
                        fiscalizationRepository.operationRepository.updateCheck(advanceDocument);
                    } else if (usedDifference < 0.0D) {
                        // For example, an advance of 700 closed with 1000 gives an excess of 300.
                        // The cash sum, when paid in cash, and the accumulations take 300, revenue
                        // takes 300 plus 700, and amountDue becomes 700.
                        double excessAmount = amount - advanceTotal;
                        if (excessAmount > 0.0D) {
                            if (isCashPayment) {
                                newReport.setCashSum(newReport.getCashSum() + excessAmount);
                                sessionAccumulations.setAdvanceClosingCashAmount(sessionAccumulations.getAdvanceClosingCashAmount() + excessAmount);
                            } else {
                                sessionAccumulations.setAdvanceClosingCashlessAmount(sessionAccumulations.getAdvanceClosingCashlessAmount() + excessAmount);
                            }
                            sessionAccumulations.setAdvanceClosingAmount(sessionAccumulations.getAdvanceClosingAmount() + excessAmount);
                            newReport.setRevenue(newReport.getRevenue() + excessAmount + advanceTotal);
                            advanceDocument.amountDue = advanceTotal;
                        } else {
                            advanceDocument.amountDue = excessAmount;
                        }
                        // updateCheck writes the changed amountDue back through the operation
                        // repository.
                        fiscalizationRepository.operationRepository.updateCheck(advanceDocument);
                    }
                }
                break;
            case ADVANCE_RETURN:
                // Advance return uses the source document's total, not amount, for the totals, the
                // accumulations and the cash sum, and leaves revenue unchanged.
                Trade advanceReturnDoc = fiscalizationRepository.operationRepository.getCheckByNumber(docId);
                double returnAmount = advanceReturnDoc.total;
                sectionsTotal.setAdvanceReturnAmount(sectionsTotal.getAdvanceReturnAmount() + returnAmount);
                sectionsTotal.setAdvanceReturnCount(sectionsTotal.getAdvanceReturnCount() + 1);
                sessionAccumulations.setAdvanceReturnAmount(sessionAccumulations.getAdvanceReturnAmount() + returnAmount);
                if (isCashPayment) {
                    newReport.setCashSum(newReport.getCashSum() - returnAmount);
                    sessionAccumulations.setAdvanceReturnCashAmount(sessionAccumulations.getAdvanceReturnCashAmount() + returnAmount);
                } else {
                    sessionAccumulations.setAdvanceReturnCashlessAmount(sessionAccumulations.getAdvanceReturnCashlessAmount() + returnAmount);
                }
                break;
            case CREDIT:
                sectionsTotal.setCreditAmount(sectionsTotal.getCreditAmount() + amount);
                sectionsTotal.setCreditCount(sectionsTotal.getCreditCount() + 1);
                sessionAccumulations.setCreditAmount(sessionAccumulations.getCreditAmount() + amount);
                newReport.setRevenue(newReport.getRevenue() + amount);
                if (isCashPayment) {
                    newReport.setCashSum(newReport.getCashSum() + amount);
                    sessionAccumulations.setCreditCashAmount(sessionAccumulations.getCreditCashAmount() + amount);
                } else {
                    sessionAccumulations.setCreditCashlessAmount(sessionAccumulations.getCreditCashlessAmount() + amount);
                }
                break;
            case CREDIT_RETURN:
                // Credit return adds amount to the section totals and subtracts it from revenue,
                // while the accumulations and the cash sum use the document's rate. For example,
                // amount 500 and rate 200 lower revenue by 500 and, for cash, the cash sum by 200.
                Trade creditReturnDoc = fiscalizationRepository.operationRepository.getCheckByNumber(docId);
                double creditReturnRate = creditReturnDoc.rate;
                sectionsTotal.setCreditReturnAmount(sectionsTotal.getCreditReturnAmount() + amount);
                sectionsTotal.setCreditReturnCount(sectionsTotal.getCreditReturnCount() + 1);
                sessionAccumulations.setCreditReturnAmount(sessionAccumulations.getCreditReturnAmount() + creditReturnRate);
                newReport.setRevenue(newReport.getRevenue() - amount);
                if (isCashPayment) {
                    newReport.setCashSum(newReport.getCashSum() - creditReturnRate);
                    sessionAccumulations.setCreditReturnCashAmount(sessionAccumulations.getCreditReturnCashAmount() + creditReturnRate);
                } else {
                    sessionAccumulations.setCreditReturnCashlessAmount(sessionAccumulations.getCreditReturnCashlessAmount() + creditReturnRate);
                }
                break;
            case CREDIT_CLOSING:
                sectionsTotal.setCreditClosingAmount(sectionsTotal.getCreditClosingAmount() + amount);
                sectionsTotal.setCreditClosingCount(sectionsTotal.getCreditClosingCount() + 1);
                sessionAccumulations.setCreditClosingAmount(sessionAccumulations.getCreditClosingAmount() + amount);
                if (isCashPayment) {
                    newReport.setCashSum(newReport.getCashSum() + amount);
                    sessionAccumulations.setCreditClosingCashAmount(sessionAccumulations.getCreditClosingCashAmount() + amount);
                } else {
                    sessionAccumulations.setCreditClosingCashlessAmount(sessionAccumulations.getCreditClosingCashlessAmount() + amount);
                }
                break;
            case BUY_RETURN:
                sectionsTotal.setBuyReturnAmount(sectionsTotal.getBuyReturnAmount() + amount);
                sectionsTotal.setBuyReturnCount(sectionsTotal.getBuyReturnCount() + 1);
                sessionAccumulations.setBuyReturnAmount(sessionAccumulations.getBuyReturnAmount() + amount);
                newReport.setRevenue(newReport.getRevenue() + amount);
                if (isCashPayment) {
                    newReport.setCashSum(newReport.getCashSum() + amount);
                    sessionAccumulations.setBuyReturnCashAmount(sessionAccumulations.getBuyReturnCashAmount() + amount);
                } else {
                    sessionAccumulations.setBuyReturnCashlessAmount(sessionAccumulations.getBuyReturnCashlessAmount() + amount);
                }
                break;
        }
        
        // The changed parts are set back on the report and the session report, and the whole
        // session report is saved through stateStore.update. The work-session load below starts
        // only after that call returns.
        newReport.setEndWorkSessionAccumulations(sessionAccumulations);
        newReport.setSectionsTotal(sectionsTotal);
        newReport.getSections().setSectionViews(sections);
        newReport.getOperations().setOperationViews(operations);
        sessionReport.zReport = newReport;
        fiscalizationRepository.stateStore.update(sessionReport);
        
        // Load the work sessions for the session id and continue with them
        WorkSessionRepository workSessionRepository = activity.dataRepository.workSessionRepository;
        // The work sessions for sessionId are loaded and returned before continuing. They are then
        // emitted once on the io scheduler to ShiftAccumulationConsumer, which receives the same
        // operation values, and any error goes to CloseUpdateDocNumberErrorHandler.
        WorkSessionLoader task = new WorkSessionLoader(workSessionRepository, sessionId);
        List sessions = (List) ExecutorHolder.getInstance().callAndWait(task);
        
        Flowable.just(sessions)
                .take(1L)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new ShiftAccumulationConsumer(activity, operationType, paymentType, amount, docId, totalPrice, cashStore, shiftRepo, kkmService, shiftNumber), new CloseUpdateDocNumberErrorHandler(activity));
    }
}
