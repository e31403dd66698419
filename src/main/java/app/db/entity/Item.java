/*
 * Mutable record holding a code, label, number, level, name, Long amount and note. It can be built
 * empty or from name, amount and note, optionally with a number, and toString shows only the name.
 */
package app.db.entity;

public class Item {

    public int code;
    public String label;
    public int number;
    public int level;
    public String name;
    public Long amount;
    public String note;

    public Item() {
    }

    @Override
    public String toString() {
        return this.name;
    }

    public Item(int number, String name, Long amount, String note) {
        this.number = number;
        this.name = name;
        this.amount = amount;
        this.note = note;
    }

    /**
     * Leaves number, code and level at 0 and label at null.
     */
    public Item(String name, Long amount, String note) {
        this.name = name;
        this.amount = amount;
        this.note = note;
    }
}
