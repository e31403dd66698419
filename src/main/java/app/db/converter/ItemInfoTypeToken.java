package app.db.converter;
import com.google.gson.reflect.TypeToken;

import app.db.entity.Currency;


/**
 * Token for Currency, used by fromJsonItemInfo with a GsonBuilder-made decoder rather than TextHelpers.
 */
public final class ItemInfoTypeToken extends TypeToken<Currency> {

}
