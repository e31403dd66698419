/*
 * Plain data for a receipt note; toString returns the name, so lists show it.
 */
package app.receipt.model;

public class ReceiptNote {
    public int id;
    public String name;
    public String text;
    public String type;
    public double amount;
    public boolean enabled;
    public String extra;

    @Override
    public String toString() {
        return this.name;
    }
}
