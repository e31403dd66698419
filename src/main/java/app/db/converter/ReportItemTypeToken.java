package app.db.converter;

import app.operations.model.trade.TradeOperation;

import e.e.d.c0.a;

/**
 * Token for TradeOperation. fromJsonReportItem builds it before handing the parse to the executor.
 */
public final class ReportItemTypeToken extends a<TradeOperation> {

}
