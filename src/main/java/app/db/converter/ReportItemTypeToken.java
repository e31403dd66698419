/*
 * Supplies the TradeOperation Type that JsonConverter.fromJsonReportItem passes to its decoder.
 */
package app.db.converter;
import com.google.gson.reflect.TypeToken;

import app.operations.model.trade.TradeOperation;


public final class ReportItemTypeToken extends TypeToken<TradeOperation> {

}
