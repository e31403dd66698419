/*
 * Supplies the StringPair Type that JsonConverter.fromJsonTransaction hands to TextHelpers.
 */
package app.db.converter;
import com.google.gson.reflect.TypeToken;

import app.bill.model.StringPair;


public final class TransactionTypeToken extends TypeToken<StringPair> {
}
