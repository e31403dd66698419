/*
 * Mutable text record with a sequence, an active flag and three strings, with value equality over
 * all five fields. equals and hashCode read the same fields, so equal Labels always hash alike.
 * Because the fields are public, changing one after the object is stored in a hash-based
 * collection leaves it filed under its old hash, and lookups then miss it.
 */
package app.db.entity;

public class Label {

    public int sequence;
    public String text;
    public boolean active;
    public String hint;
    public String extra;

    public Label() {
    }

    @Override
    public boolean equals(final Object o) {
        // Strings are compared null-safely: two nulls match, but null against a non-null value
        // does not.
        if (o == this) return true;
        if (!(o instanceof Label)) return false;
        final Label other = (Label) o;
        if (this.sequence != other.sequence) return false;
        if (this.active != other.active) return false;
        final Object this$text = this.text;
        final Object other$text = other.text;
        if (this$text == null ? other$text != null : !((Object) this$text).equals(other$text)) return false;
        final Object this$hint = this.hint;
        final Object other$hint = other.hint;
        if (this$hint == null ? other$hint != null : !((Object) this$hint).equals(other$hint)) return false;
        final Object this$extra = this.extra;
        final Object other$extra = other.extra;
        if (this$extra == null ? other$extra != null : !((Object) this$extra).equals(other$extra)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.sequence;
        // A true flag adds 79 and a false one adds 97, and each null string adds 43, so null and
        // non-null fields usually give different hashes.
        result = result * PRIME + (this.active ? 79 : 97);
        final Object $text = this.text;
        result = result * PRIME + ($text == null ? 43 : $text.hashCode());
        final Object $hint = this.hint;
        result = result * PRIME + ($hint == null ? 43 : $hint.hashCode());
        final Object $extra = this.extra;
        result = result * PRIME + ($extra == null ? 43 : $extra.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return this.text;
    }

    /**
     * The parameter names do not match the fields: label goes to text, value to hint and
     * description to extra, while sequence and active stay 0 and false.
     */
    public Label(String label, String value, String description) {
        this.text = label;
        this.hint = value;
        this.extra = description;
    }
}
