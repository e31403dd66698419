/*
 * Holds List<String>; JsonConverter.fromJsonStrings decodes JSON string arrays with it.
 */
package app.db.converter;
import com.google.gson.reflect.TypeToken;


import java.util.List;

public final class StringListType extends TypeToken<List<String>> {
}
