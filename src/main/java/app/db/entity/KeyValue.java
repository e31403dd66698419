/*
 * Holds one string key with its string value; the constructor takes the key first.
 */
package app.db.entity;

public class KeyValue {

    public String value;
    public String key;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
