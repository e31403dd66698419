/*
 * Mutable holder for two strings; the no-argument constructor leaves both null.
 */
package app.bill.model;

public class StringHolder {
    public String first;
    public String second;

    public StringHolder(String first, String second, String third) {
        this.first = first;
        this.second = second;
    }

    public StringHolder() {
    }
}
