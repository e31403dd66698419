/*
 * Plain holder pairing an integer code with a name, both as public, mutable fields.
 */
package app.db.entity;

public class Currency {

    public int code;
    public String name;

    public Currency(int code, String name) {
        this.code = code;
        this.name = name;
    }
}
