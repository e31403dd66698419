/*
 * Holds title as label, price as amount and the enabled flag; the product_id argument is not kept.
 */
package app.importreport;

public class ReceiptItem {

    public ReceiptItem(int product_id, String title, double price, boolean enabled) {
        this.label = title;
        this.amount = price;
        this.enabled = enabled;
    }

    public String label;
    public double amount;
    public boolean enabled;
}
