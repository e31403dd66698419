/*
 * Runs as an RxJava consumer that receives a list of session reports and folds one completed trade
 * operation into both the Z report and the X report (summary) of each. For each report it updates
 * the matching operation views, section totals, end-of-session accumulations, revenue and cash
 * sum, then persists the report through stateStore.update. Ordinals 5, 8 and 9 read a stored trade
 * by number through operationRepository.getCheckByNumber, and ordinal 9 may also write that trade
 * back with a new amountDue. After the reports, even when the list is empty, the trade is prepared
 * with fillBytes and handed to SaleDocumentSaveTask on the shared executor. A request to close the
 * current document-number update is then sent, with two response handlers built from the activity.
 * All inputs come in through the constructor and stay fixed for the life of the consumer.
 */
package app.activity.callbacks;

import app.db.entity.SessionReport;
import app.db.entity.Trade;
import app.fiscal.init.CheckRepository;
import app.fiscal.init.FiscalizationRepository;
import app.fiscal.init.SaleDocumentSaveTask;
import app.net.log.ExecutorHolder;
import app.report.model.ZReport;
import app.report.model.XReport;
import app.text.TextHelpers;
import com.mivano.core.models.dtos.xmls.xreport.response.EndWorkSessionAccumulationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.OperationViewDto;
import com.mivano.core.models.dtos.xmls.xreport.response.SectionsTotalDto;
import com.mivano.core.models.dtos.xmls.xreport.response.StartWorkSessionAccumulationsDto;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.views.activities.AuthActivity;

import fiscal.api.KkmRestApi;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Adds a completed trade operation to the stored Z and X report accumulations of every session report,
 * then saves the trade locally and refreshes the current document number.
 */
public final class ShiftAccumulationConsumer implements Consumer {
    /**
     * Supplies the data repository, the logger and the owner of both document-number handlers;
     * accept checks it for null before touching any report.
     */
    public final AuthActivity activity;

    /**
     * Its getType() string picks which operation views change, and its ordinal picks the switch
     * case that updates section totals and accumulations in both report passes.
     */
    public final TradeOperationType operationType;

    /**
     * Only CASH counts as cash. In the view loops CARD goes to cashless and any other value
     * touches neither side, while the switches book every non-CASH value as cashless.
     */
    public final PaymentType paymentType;

    /**
     * Added in full to the amount of every matching operation view, and to the section and
     * accumulation totals in most switch cases.
     */
    public final double amount;

    /**
     * Base document number passed to operationRepository.getCheckByNumber. Ordinals 5, 8 and 9
     * take some of their figures from that stored trade instead of from amount.
     */
    public final int index;

    public final BigDecimal decimalAmount;

    /**
     * Its logger records the trade's record id and document number, and it is passed to
     * SaleDocumentSaveTask together with the trade.
     */
    public final CheckRepository checkRepository;

    /**
     * The trade that is saved once all reports are updated; fillBytes is called on it just before
     * its save task is queued.
     */
    public final Trade salesDocument;

    /**
     * Source of the closeUpdateCurrentDocumentNumber call made at the end of accept.
     */
    public final KkmRestApi serviceHolder;

    /**
     * Only written to the debug log at the end of accept.
     */
    public final int documentId;

    /**
     * Each emission must be a List of SessionReport, or the cast fails with ClassCastException.
     * For each report the Z pass runs first and then the X pass, and each pass ends in its own
     * stateStore.update, so every report is stored twice per call. An exception part way through
     * leaves earlier reports already stored and skips the trade save and the document-number
     * request.
     */
    @Override
    public final void accept(Object t) {
        // Position counter shared by both view loops; it is reset before each loop so that set
        // writes back to the right slot.
        int i;
        // Fields are copied to locals once and never reassigned, so both passes and the save step
        // at the end all see the same values.
        AuthActivity authActivity = this.activity;
        TradeOperationType tradeOperationType = this.operationType;
        PaymentType paymentType = this.paymentType;
        double amount = this.amount;
        int index = this.index;
        CheckRepository checkRepository = this.checkRepository;
        Trade trade = this.salesDocument;
        KkmRestApi kkmRestApi = this.serviceHolder;
        int documentId = this.documentId;
        List<SessionReport> sessionReportList = (List) t;
        // Fails before any report is touched if the activity is missing, because its
        // dataRepository and logger are used below.
        Objects.requireNonNull(authActivity);
        // With an empty list no report changes, but the trade is still saved and the
        // document-number request still sent further down.
        if (!sessionReportList.isEmpty()) {
            for (SessionReport sessionReport : sessionReportList) {
                // The repository is looked up again for each report. If it is null the check
                // throws here, after any earlier reports in the list have already been stored.
                FiscalizationRepository fiscalizationRepository = authActivity.dataRepository.fiscalizationRepository;
                Objects.requireNonNull(fiscalizationRepository);
                ZReport zReport = sessionReport.zReport;
                SectionsTotalDto sectionsTotal = zReport.getSectionsTotal();
                StartWorkSessionAccumulationsDto startAccumulations = zReport.getStartWorkSessionAccumulations();
                EndWorkSessionAccumulationsDto endAccumulations = zReport.getEndWorkSessionAccumulations();
                // True only for CASH; every other payment type, CARD included, is booked on the
                // cashless side in the switch below.
                boolean isCash = (paymentType == PaymentType.CASH);
                // View list taken from the Z report; matching elements are changed in place and
                // then set back at their own index.
                List<OperationViewDto> operationViewDtos = zReport.getOperations().getOperationViews();
                // Records which type strings have already had their counts raised in this pass, so
                // count and totalCount rise by at most one per pass. Example: two views both match
                // with amount 40; both gain 40 in amount, but only the first gains one in count
                // and totalCount.
                HashMap<String, String> map = new HashMap();
                i = 0;
                for (OperationViewDto operation : operationViewDtos) {
                    // A view matches when its type string equals the operation type's getType().
                    // Views that do not match are left unchanged but still advance i.
                    if (operation.getType().equals(tradeOperationType.getType())) {
                        // ordinal 5 is a credit return, ordinal 9 an advance closing
                        if (paymentType == PaymentType.CASH && !storedTradeMissing(fiscalizationRepository)) {
                            double sum;
                            int ordinal = tradeOperationType.ordinal();
                            // Ordinals other than 5 and 9 pass the full amount with a count of 1.
                            // Ordinal 9 passes only what exceeds the stored trade's total, and
                            // ordinal 5 passes the stored trade's rate instead of amount.
                            if (ordinal != 5) {
                                if (ordinal != 9) {
                                    TextHelpers.addCashAndCount(operation, amount, 1);
                                } else {
                                    sum = amount - (fiscalizationRepository.operationRepository.getCheckByNumber(index)).total;
                                    // Example: amount 150 against a stored total of 100 adds 50.
                                    // Amount 80 against 100 gives -20, which fails the check and
                                    // adds nothing, not even to the count.
                                    if (sum > 0.0D)
                                        TextHelpers.addCashAndCount(operation, sum, 1);
                                }
                            } else {
                                TextHelpers.addCashAndCount(operation,
                                        (fiscalizationRepository.operationRepository.getCheckByNumber(index)).rate, 1);
                            }
                        }
                        // Mirrors the cash block but adds to cashless and countCashless directly
                        // on the view. A payment type that is neither CASH nor CARD skips both
                        // blocks.
                        if (paymentType == PaymentType.CARD && !storedTradeMissing(fiscalizationRepository)) {
                            double sum;
                            int ordinal = tradeOperationType.ordinal();
                            if (ordinal != 5) {
                                if (ordinal != 9) {
                                    operation.setCashless(operation.getCashless() + amount);
                                    operation.setCountCashless(operation.getCountCashless() + 1);
                                } else {
                                    sum = amount - (fiscalizationRepository.operationRepository.getCheckByNumber(index)).total;
                                    if (sum > 0.0D) {
                                        operation.setCashless(operation.getCashless() + sum);
                                        operation.setCountCashless(operation.getCountCashless() + 1);
                                    }
                                }
                            } else {
                                // On card, ordinal 5 adds the stored trade's rate to cashless
                                // instead of amount.
                                double rate = (fiscalizationRepository.operationRepository.getCheckByNumber(index)).rate;
                                operation.setCashless(operation.getCashless() + rate);
                                operation.setCountCashless(operation.getCountCashless() + 1);
                            }
                        }
                        // Every matching view gains the full amount here whatever the payment type
                        // or ordinal, even where its cash or cashless part above used the
                        // difference or the rate.
                        operation.setAmount(operation.getAmount() + amount);
                        if (!map.containsKey(operation.getType())) {
                            operation.setCount(operation.getCount() + 1);
                            operation.setTotalCount(operation.getTotalCount() + 1);
                            map.put(operation.getType(), operation.getType());
                        }
                        // Writes the same element back at its index; this only stays correct
                        // because i is incremented for every view, matching or not.
                        operationViewDtos.set(i, operation);
                    }
                    i++;
                }
                // Chooses by ordinal which section-total and end-of-session fields grow. The start
                // accumulations are only read and set back, and an ordinal with no case leaves all
                // of these totals as they are.
                switch (tradeOperationType.ordinal()) {
                    // Case 7 grows the advance figures and, for cash, the cash sum, but leaves
                    // revenue unchanged.
                    case 7:
                        sectionsTotal.setAdvanceAmount(sectionsTotal.getAdvanceAmount() + amount);
                        sectionsTotal.setAdvanceCount(sectionsTotal.getAdvanceCount() + 1L);
                        endAccumulations.setAdvanceAmount(endAccumulations.getAdvanceAmount() + amount);
                        if (isCash) {
                            zReport.setCashSum(zReport.getCashSum() + amount);
                            endAccumulations.setAdvanceCashAmount(endAccumulations.getAdvanceCashAmount() + amount);
                        } else {
                            endAccumulations.setAdvanceCashlessAmount(endAccumulations.getAdvanceCashlessAmount() + amount);
                        }
                        break;
                    case 8: {
                        // Case 8 uses the stored trade's total instead of amount for every figure.
                        // For cash it subtracts that total from the cash sum, and revenue is left
                        // unchanged.
                        double total = (fiscalizationRepository.operationRepository.getCheckByNumber(index)).total;
                        sectionsTotal.setAdvanceReturnAmount(sectionsTotal.getAdvanceReturnAmount() + total);
                        sectionsTotal.setAdvanceReturnCount(sectionsTotal.getAdvanceReturnCount() + 1L);
                        endAccumulations.setAdvanceReturnAmount(endAccumulations.getAdvanceReturnAmount() + total);
                        if (isCash) {
                            zReport.setCashSum(zReport.getCashSum() - total);
                            endAccumulations.setAdvanceReturnCashAmount(endAccumulations.getAdvanceReturnCashAmount() + total);
                        } else {
                            endAccumulations.setAdvanceReturnCashlessAmount(endAccumulations.getAdvanceReturnCashlessAmount() + total);
                        }
                        break;
                    }
                    case 9: {
                        // Case 9 always raises the section's advance-closing amount by the full
                        // amount and its count by one. It then settles against the stored trade,
                        // if one exists.
                        sectionsTotal.setAdvanceClosingAmount(sectionsTotal.getAdvanceClosingAmount() + amount);
                        sectionsTotal.setAdvanceClosingCount(sectionsTotal.getAdvanceClosingCount() + 1L);
                        Trade salesReturnDocument = fiscalizationRepository.operationRepository.getCheckByNumber(index);
                        if (salesReturnDocument != null) {
                            double total = salesReturnDocument.total;
                            // The sign of difference (stored total minus amount) picks the branch.
                            // Zero books the total as revenue and sets amountDue to amount. A
                            // negative value books the excess. A positive value changes nothing
                            // more and leaves the stored trade unsaved.
                            double difference = total - amount;
                            if (difference == 0.0D) {
                                // Example: total 100 and amount 100 add 100 to revenue, set
                                // amountDue to 100 and save the trade; the cash sum and end
                                // accumulations stay the same.
                                zReport.setRevenue(zReport.getRevenue() + total);
                                salesReturnDocument.amountDue = amount;
                                fiscalizationRepository.operationRepository.updateCheck(salesReturnDocument);
                                // Leaves the switch here so the negative-difference branch is
                                // skipped.
                                break;
                            }
                            if (difference < 0.0D) {
                                // Example: total 100 and amount 150 give sum 50. For cash, 50 goes
                                // to the cash sum and the cash advance-closing accumulation,
                                // otherwise to the cashless one. Another 50 goes to the overall
                                // advance-closing accumulation, 150 goes to revenue, and amountDue
                                // is set to the stored total, 100.
                                double sum = amount - total;
                                if (sum > 0.0D) {
                                    if (isCash) {
                                        zReport.setCashSum(zReport.getCashSum() + sum);
                                        endAccumulations.setAdvanceClosingCashAmount(endAccumulations.getAdvanceClosingCashAmount() + sum);
                                    } else {
                                        endAccumulations.setAdvanceClosingCashlessAmount(endAccumulations.getAdvanceClosingCashlessAmount() + sum);
                                    }
                                    endAccumulations.setAdvanceClosingAmount(endAccumulations.getAdvanceClosingAmount() + sum);
                                    zReport.setRevenue(zReport.getRevenue() + sum + total);
                                } else {
                                    total = sum;
                                }
                                salesReturnDocument.amountDue = total;
                                // Writes the updated stored trade back. The X pass below reads the
                                // same trade again and, with the same total and amount, saves it
                                // again with an amountDue computed the same way.
                                fiscalizationRepository.operationRepository.updateCheck(salesReturnDocument);
                            }
                        }
                        break;
                    }
                    // Case 2 grows the buy totals while lowering revenue by amount and, for cash,
                    // lowering the cash sum.
                    case 2:
                        sectionsTotal.setBuyAmount(sectionsTotal.getBuyAmount() + amount);
                        sectionsTotal.setBuyCount(sectionsTotal.getBuyCount() + 1L);
                        endAccumulations.setBuyAmount(endAccumulations.getBuyAmount() + amount);
                        zReport.setRevenue(zReport.getRevenue() - amount);
                        if (isCash) {
                            zReport.setCashSum(zReport.getCashSum() - amount);
                            endAccumulations.setBuyCashAmount(endAccumulations.getBuyCashAmount() + amount);
                        } else {
                            endAccumulations.setBuyCashlessAmount(endAccumulations.getBuyCashlessAmount() + amount);
                        }
                        break;
                    // Case 3 grows the buy-return totals and raises revenue and, for cash, the
                    // cash sum by amount.
                    case 3:
                        sectionsTotal.setBuyReturnAmount(sectionsTotal.getBuyReturnAmount() + amount);
                        sectionsTotal.setBuyReturnCount(sectionsTotal.getBuyReturnCount() + 1L);
                        endAccumulations.setBuyReturnAmount(endAccumulations.getBuyReturnAmount() + amount);
                        zReport.setRevenue(zReport.getRevenue() + amount);
                        if (isCash) {
                            zReport.setCashSum(zReport.getCashSum() + amount);
                            endAccumulations.setBuyReturnCashAmount(endAccumulations.getBuyReturnCashAmount() + amount);
                        } else {
                            endAccumulations.setBuyReturnCashlessAmount(endAccumulations.getBuyReturnCashlessAmount() + amount);
                        }
                        break;
                    // Case 4 grows the credit totals and raises revenue and, for cash, the cash
                    // sum by amount.
                    case 4:
                        sectionsTotal.setCreditAmount(sectionsTotal.getCreditAmount() + amount);
                        sectionsTotal.setCreditCount(sectionsTotal.getCreditCount() + 1L);
                        endAccumulations.setCreditAmount(endAccumulations.getCreditAmount() + amount);
                        zReport.setRevenue(zReport.getRevenue() + amount);
                        if (isCash) {
                            zReport.setCashSum(zReport.getCashSum() + amount);
                            endAccumulations.setCreditCashAmount(endAccumulations.getCreditCashAmount() + amount);
                        } else {
                            endAccumulations.setCreditCashlessAmount(endAccumulations.getCreditCashlessAmount() + amount);
                        }
                        break;
                    // Case 6 raises the cash sum for cash but leaves revenue unchanged.
                    case 6:
                        sectionsTotal.setCreditClosingAmount(sectionsTotal.getCreditClosingAmount() + amount);
                        sectionsTotal.setCreditClosingCount(sectionsTotal.getCreditClosingCount() + 1L);
                        endAccumulations.setCreditClosingAmount(endAccumulations.getCreditClosingAmount() + amount);
                        if (isCash) {
                            zReport.setCashSum(zReport.getCashSum() + amount);
                            endAccumulations.setCreditClosingCashAmount(endAccumulations.getCreditClosingCashAmount() + amount);
                        } else {
                            endAccumulations.setCreditClosingCashlessAmount(endAccumulations.getCreditClosingCashlessAmount() + amount);
                        }
                        break;
                    case 5: {
                        Trade creditDocument = fiscalizationRepository.operationRepository.getCheckByNumber(index);
                        // Uses the stored trade's rate, or 0 when none is found. The section
                        // totals and revenue move by amount, while the end accumulations and cash
                        // sum move by rate. Example: a cash operation with amount 200 and rate 50
                        // lowers revenue by 200 and the cash sum by 50.
                        double rate = creditDocument != null ? creditDocument.rate : 0.0D;
                        sectionsTotal.setCreditReturnAmount(sectionsTotal.getCreditReturnAmount() + amount);
                        sectionsTotal.setCreditReturnCount(sectionsTotal.getCreditReturnCount() + 1L);
                        endAccumulations.setCreditReturnAmount(endAccumulations.getCreditReturnAmount() + rate);
                        zReport.setRevenue(zReport.getRevenue() - amount);
                        if (isCash) {
                            zReport.setCashSum(zReport.getCashSum() - rate);
                            endAccumulations.setCreditReturnCashAmount(endAccumulations.getCreditReturnCashAmount() + rate);
                        } else {
                            endAccumulations.setCreditReturnCashlessAmount(endAccumulations.getCreditReturnCashlessAmount() + rate);
                        }
                        break;
                    }
                    // Case 0 grows the sell totals and raises revenue and, for cash, the cash sum
                    // by amount.
                    case 0:
                        sectionsTotal.setSellAmount(sectionsTotal.getSellAmount() + amount);
                        sectionsTotal.setSellCount(sectionsTotal.getSellCount() + 1L);
                        endAccumulations.setSellAmount(endAccumulations.getSellAmount() + amount);
                        zReport.setRevenue(zReport.getRevenue() + amount);
                        if (isCash) {
                            zReport.setCashSum(zReport.getCashSum() + amount);
                            endAccumulations.setSellCashAmount(endAccumulations.getSellCashAmount() + amount);
                        } else {
                            endAccumulations.setSellCashlessAmount(endAccumulations.getSellCashlessAmount() + amount);
                        }
                        break;
                    // Case 1 grows the sell-return totals and lowers revenue and, for cash, the
                    // cash sum by amount.
                    case 1:
                        sectionsTotal.setSellReturnAmount(sectionsTotal.getSellReturnAmount() + amount);
                        sectionsTotal.setSellReturnCount(sectionsTotal.getSellReturnCount() + 1L);
                        endAccumulations.setSellReturnAmount(endAccumulations.getSellReturnAmount() + amount);
                        zReport.setRevenue(zReport.getRevenue() - amount);
                        if (isCash) {
                            zReport.setCashSum(zReport.getCashSum() - amount);
                            endAccumulations.setSellReturnCashAmount(endAccumulations.getSellReturnCashAmount() + amount);
                        } else {
                            endAccumulations.setSellReturnCashlessAmount(endAccumulations.getSellReturnCashlessAmount() + amount);
                        }
                        break;
                    default:
                        break;
                }
                // Sets the parts back onto the report, and the report onto the session report, so
                // that the objects just changed are what stateStore.update persists.
                zReport.setEndWorkSessionAccumulations(endAccumulations);
                zReport.setStartWorkSessionAccumulations(startAccumulations);
                zReport.setSectionsTotal(sectionsTotal);
                sessionReport.zReport = zReport;
                // The Z result is stored before the X pass starts, so it is kept even if the X
                // pass throws.
                fiscalizationRepository.stateStore.update(sessionReport);
                // The X pass repeats every Z step on sessionReport.summary with its own locals.
                // Any change to one pass needs the same change in the other, or the two reports
                // drift apart.
                FiscalizationRepository fiscalizationRepository2 = authActivity.dataRepository.fiscalizationRepository;
                Objects.requireNonNull(fiscalizationRepository2);
                XReport report = sessionReport.summary;
                SectionsTotalDto sectionsTotal2 = report.getSectionsTotal();
                StartWorkSessionAccumulationsDto startAccumulations2 = report.getStartWorkSessionAccumulations();
                EndWorkSessionAccumulationsDto endAccumulations2 = report.getEndWorkSessionAccumulations();
                boolean isCash2 = (paymentType == PaymentType.CASH);
                // A fresh map, so count and totalCount in the X report also rise once, separately
                // from the Z pass.
                HashMap<String, String> map2 = new HashMap<>();
                List<OperationViewDto> operationViewDtos2 = report.getOperations().getOperationViews();
                i = 0;
                for (OperationViewDto operation2 : operationViewDtos2) {
                    if (operation2.getType().equals(tradeOperationType.getType())) {
                        // Same guard as in the Z pass. The Z pass may already have changed the
                        // stored trade's amountDue, but only its total and rate are read here.
                        if (paymentType == PaymentType.CASH && !storedTradeMissing(fiscalizationRepository2)) {
                            double sum;
                            int ordinal = tradeOperationType.ordinal();
                            if (ordinal != 5) {
                                if (ordinal != 9) {
                                    TextHelpers.addCashAndCount(operation2, amount, 1);
                                } else {
                                    sum = amount - (fiscalizationRepository2.operationRepository.getCheckByNumber(index)).total;
                                    if (sum > 0.0D)
                                        TextHelpers.addCashAndCount(operation2, sum, 1);
                                }
                            } else {
                                TextHelpers.addCashAndCount(operation2,
                                        (fiscalizationRepository2.operationRepository.getCheckByNumber(index)).rate, 1);
                            }
                        }
                        if (paymentType == PaymentType.CARD && !storedTradeMissing(fiscalizationRepository2)) {
                            double sum;
                            int ordinal = tradeOperationType.ordinal();
                            if (ordinal != 5) {
                                if (ordinal != 9) {
                                    operation2.setCashless(operation2.getCashless() + amount);
                                    operation2.setCountCashless(operation2.getCountCashless() + 1);
                                } else {
                                    sum = amount - (fiscalizationRepository2.operationRepository.getCheckByNumber(index)).total;
                                    if (sum > 0.0D) {
                                        operation2.setCashless(operation2.getCashless() + sum);
                                        operation2.setCountCashless(operation2.getCountCashless() + 1);
                                    }
                                }
                            } else {
                                double rate = (fiscalizationRepository2.operationRepository.getCheckByNumber(index)).rate;
                                operation2.setCashless(operation2.getCashless() + rate);
                                operation2.setCountCashless(operation2.getCountCashless() + 1);
                            }
                        }
                        operation2.setAmount(operation2.getAmount() + amount);
                        if (!map2.containsKey(operation2.getType())) {
                            operation2.setCount(operation2.getCount() + 1);
                            operation2.setTotalCount(operation2.getTotalCount() + 1);
                            map2.put(operation2.getType(), operation2.getType());
                        }
                        operationViewDtos2.set(i, operation2);
                    }
                    i++;
                }
                // Applies the same per-ordinal rules as the Z switch, this time to the X report's
                // totals, revenue and cash sum.
                switch (tradeOperationType.ordinal()) {
                    case 7:
                        sectionsTotal2.setAdvanceAmount(sectionsTotal2.getAdvanceAmount() + amount);
                        sectionsTotal2.setAdvanceCount(sectionsTotal2.getAdvanceCount() + 1L);
                        endAccumulations2.setAdvanceAmount(endAccumulations2.getAdvanceAmount() + amount);
                        if (isCash2) {
                            report.setCashSum(report.getCashSum() + amount);
                            endAccumulations2.setAdvanceCashAmount(endAccumulations2.getAdvanceCashAmount() + amount);
                        } else {
                            endAccumulations2.setAdvanceCashlessAmount(endAccumulations2.getAdvanceCashlessAmount() + amount);
                        }
                        break;
                    case 8: {
                        double total = (fiscalizationRepository2.operationRepository.getCheckByNumber(index)).total;
                        sectionsTotal2.setAdvanceReturnAmount(sectionsTotal2.getAdvanceReturnAmount() + total);
                        sectionsTotal2.setAdvanceReturnCount(sectionsTotal2.getAdvanceReturnCount() + 1L);
                        endAccumulations2.setAdvanceReturnAmount(endAccumulations2.getAdvanceReturnAmount() + total);
                        if (isCash2) {
                            report.setCashSum(report.getCashSum() - total);
                            endAccumulations2.setAdvanceReturnCashAmount(endAccumulations2.getAdvanceReturnCashAmount() + total);
                        } else {
                            endAccumulations2.setAdvanceReturnCashlessAmount(endAccumulations2.getAdvanceReturnCashlessAmount() + total);
                        }
                        break;
                    }
                    case 9: {
                        sectionsTotal2.setAdvanceClosingAmount(sectionsTotal2.getAdvanceClosingAmount() + amount);
                        sectionsTotal2.setAdvanceClosingCount(sectionsTotal2.getAdvanceClosingCount() + 1L);
                        // Reads the stored trade afresh. For matching or exceeded totals it is
                        // saved a second time in this call.
                        Trade salesReturnDocument = fiscalizationRepository2.operationRepository.getCheckByNumber(index);
                        if (salesReturnDocument != null) {
                            double total = salesReturnDocument.total;
                            double difference = total - amount;
                            if (difference == 0.0D) {
                                report.setRevenue(report.getRevenue() + total);
                                salesReturnDocument.amountDue = amount;
                                fiscalizationRepository2.operationRepository.updateCheck(salesReturnDocument);
                                break;
                            }
                            if (difference < 0.0D) {
                                double sum = amount - total;
                                if (sum > 0.0D) {
                                    if (isCash2) {
                                        report.setCashSum(report.getCashSum() + sum);
                                        endAccumulations2.setAdvanceClosingCashAmount(endAccumulations2.getAdvanceClosingCashAmount() + sum);
                                    } else {
                                        endAccumulations2.setAdvanceClosingCashlessAmount(endAccumulations2.getAdvanceClosingCashlessAmount() + sum);
                                    }
                                    endAccumulations2.setAdvanceClosingAmount(endAccumulations2.getAdvanceClosingAmount() + sum);
                                    report.setRevenue(report.getRevenue() + sum + total);
                                } else {
                                    total = sum;
                                }
                                salesReturnDocument.amountDue = total;
                                fiscalizationRepository2.operationRepository.updateCheck(salesReturnDocument);
                            }
                        }
                        break;
                    }
                    case 2:
                        sectionsTotal2.setBuyAmount(sectionsTotal2.getBuyAmount() + amount);
                        sectionsTotal2.setBuyCount(sectionsTotal2.getBuyCount() + 1L);
                        endAccumulations2.setBuyAmount(endAccumulations2.getBuyAmount() + amount);
                        report.setRevenue(report.getRevenue() - amount);
                        if (isCash2) {
                            report.setCashSum(report.getCashSum() - amount);
                            endAccumulations2.setBuyCashAmount(endAccumulations2.getBuyCashAmount() + amount);
                        } else {
                            endAccumulations2.setBuyCashlessAmount(endAccumulations2.getBuyCashlessAmount() + amount);
                        }
                        break;
                    case 3:
                        sectionsTotal2.setBuyReturnAmount(sectionsTotal2.getBuyReturnAmount() + amount);
                        sectionsTotal2.setBuyReturnCount(sectionsTotal2.getBuyReturnCount() + 1L);
                        endAccumulations2.setBuyReturnAmount(endAccumulations2.getBuyReturnAmount() + amount);
                        report.setRevenue(report.getRevenue() + amount);
                        if (isCash2) {
                            report.setCashSum(report.getCashSum() + amount);
                            endAccumulations2.setBuyReturnCashAmount(endAccumulations2.getBuyReturnCashAmount() + amount);
                        } else {
                            endAccumulations2.setBuyReturnCashlessAmount(endAccumulations2.getBuyReturnCashlessAmount() + amount);
                        }
                        break;
                    case 4:
                        sectionsTotal2.setCreditAmount(sectionsTotal2.getCreditAmount() + amount);
                        sectionsTotal2.setCreditCount(sectionsTotal2.getCreditCount() + 1L);
                        endAccumulations2.setCreditAmount(endAccumulations2.getCreditAmount() + amount);
                        report.setRevenue(report.getRevenue() + amount);
                        if (isCash2) {
                            report.setCashSum(report.getCashSum() + amount);
                            endAccumulations2.setCreditCashAmount(endAccumulations2.getCreditCashAmount() + amount);
                        } else {
                            endAccumulations2.setCreditCashlessAmount(endAccumulations2.getCreditCashlessAmount() + amount);
                        }
                        break;
                    case 6:
                        sectionsTotal2.setCreditClosingAmount(sectionsTotal2.getCreditClosingAmount() + amount);
                        sectionsTotal2.setCreditClosingCount(sectionsTotal2.getCreditClosingCount() + 1L);
                        endAccumulations2.setCreditClosingAmount(endAccumulations2.getCreditClosingAmount() + amount);
                        if (isCash2) {
                            report.setCashSum(report.getCashSum() + amount);
                            endAccumulations2.setCreditClosingCashAmount(endAccumulations2.getCreditClosingCashAmount() + amount);
                        } else {
                            endAccumulations2.setCreditClosingCashlessAmount(endAccumulations2.getCreditClosingCashlessAmount() + amount);
                        }
                        break;
                    case 5: {
                        Trade creditDocument = fiscalizationRepository2.operationRepository.getCheckByNumber(index);
                        double rate = creditDocument != null ? creditDocument.rate : 0.0D;
                        sectionsTotal2.setCreditReturnAmount(sectionsTotal2.getCreditReturnAmount() + amount);
                        sectionsTotal2.setCreditReturnCount(sectionsTotal2.getCreditReturnCount() + 1L);
                        endAccumulations2.setCreditReturnAmount(endAccumulations2.getCreditReturnAmount() + rate);
                        report.setRevenue(report.getRevenue() - amount);
                        if (isCash2) {
                            report.setCashSum(report.getCashSum() - rate);
                            endAccumulations2.setCreditReturnCashAmount(endAccumulations2.getCreditReturnCashAmount() + rate);
                        } else {
                            endAccumulations2.setCreditReturnCashlessAmount(endAccumulations2.getCreditReturnCashlessAmount() + rate);
                        }
                        break;
                    }
                    case 0:
                        sectionsTotal2.setSellAmount(sectionsTotal2.getSellAmount() + amount);
                        sectionsTotal2.setSellCount(sectionsTotal2.getSellCount() + 1L);
                        endAccumulations2.setSellAmount(endAccumulations2.getSellAmount() + amount);
                        report.setRevenue(report.getRevenue() + amount);
                        if (isCash2) {
                            report.setCashSum(report.getCashSum() + amount);
                            endAccumulations2.setSellCashAmount(endAccumulations2.getSellCashAmount() + amount);
                        } else {
                            endAccumulations2.setSellCashlessAmount(endAccumulations2.getSellCashlessAmount() + amount);
                        }
                        break;
                    case 1:
                        sectionsTotal2.setSellReturnAmount(sectionsTotal2.getSellReturnAmount() + amount);
                        sectionsTotal2.setSellReturnCount(sectionsTotal2.getSellReturnCount() + 1L);
                        endAccumulations2.setSellReturnAmount(endAccumulations2.getSellReturnAmount() + amount);
                        report.setRevenue(report.getRevenue() - amount);
                        if (isCash2) {
                            report.setCashSum(report.getCashSum() - amount);
                            endAccumulations2.setSellReturnCashAmount(endAccumulations2.getSellReturnCashAmount() + amount);
                        } else {
                            endAccumulations2.setSellReturnCashlessAmount(endAccumulations2.getSellReturnCashlessAmount() + amount);
                        }
                        break;
                    default:
                        break;
                }
                report.setEndWorkSessionAccumulations(endAccumulations2);
                report.setStartWorkSessionAccumulations(startAccumulations2);
                report.setSectionsTotal(sectionsTotal2);
                sessionReport.summary = report;
                // Stores the session report again, now with both its Z and X reports updated.
                fiscalizationRepository2.stateStore.update(sessionReport);
            }
        }
        // Runs after all reports are processed, so the trade is logged and queued even when the
        // list was empty.
        this.checkRepository.logger.log(LogType.DEBUG, "CheckRepository", "createLocal: ", trade.recordId);
        this.checkRepository.logger.log(LogType.DEBUG, "CheckRepository", "createLocal: ", trade.docNumber);
        // Called on the current thread before the save task is queued, so the task receives the
        // trade after this call.
        trade.fillBytes();
        // The save runs on the shared executor and accept does not wait for it, so the
        // document-number request below may start before the save ends.
        ExecutorHolder.getInstance().execute(new SaleDocumentSaveTask(checkRepository, trade));
        // take(1) ends the subscription after the first response. Both subscription and
        // observation use the io scheduler, so the two activity handlers run off the main thread.
        kkmRestApi.closeUpdateCurrentDocumentNumber()
                .take(1L)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CloseDocumentNumberResponseHandler(authActivity),
                        new CloseUpdateDocNumberFailureHandler(authActivity));
        // Written right after subscribing, before any response arrives. The outcome of the request
        // reaches only the two handlers above.
        authActivity.logger.log(LogType.DEBUG, "AuthActivity", "updateCurrentDocumentNumber ", "Success ", documentId);
    }

    /**
     * True only for ordinals 5 and 9 when getCheckByNumber(index) finds nothing. Both view loops
     * use it to skip the cash and cashless parts that would read the stored trade's total or rate.
     * Each call queries the repository again.
     */
    private boolean storedTradeMissing(FiscalizationRepository repository) {
        int ordinal = this.operationType.ordinal();
        return (ordinal == 5 || ordinal == 9) && repository.operationRepository.getCheckByNumber(this.index) == null;
    }

    /**
     * Only stores its arguments; the BigDecimal is kept in decimalAmount.
     */
    public ShiftAccumulationConsumer(AuthActivity authActivity, TradeOperationType tradeOperationType, PaymentType paymentType, double amount, int index, BigDecimal bigDecimal, CheckRepository checkRepository, Trade trade, KkmRestApi kkmRestApi, int documentId) {
        this.activity = authActivity;
        this.operationType = tradeOperationType;
        this.paymentType = paymentType;
        this.amount = amount;
        this.index = index;
        this.decimalAmount = bigDecimal;
        this.checkRepository = checkRepository;
        this.salesDocument = trade;
        this.serviceHolder = kkmRestApi;
        this.documentId = documentId;
    }
}
