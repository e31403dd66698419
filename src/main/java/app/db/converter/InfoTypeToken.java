/*
 * A reusable TypeToken subclass whose getType() yields Placement for Gson decoding.
 */
package app.db.converter;
import com.google.gson.reflect.TypeToken;

import app.db.entity.Placement;


public final class InfoTypeToken extends TypeToken<Placement> {}
