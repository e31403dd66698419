/*
 * Serializable container for a catalog load result: lists of error and warning texts plus one
 * summary message. selectMessage fills the message from those lists, and equals, hashCode and
 * toString all cover the same three fields.
 */
package app.importreport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Данные о результате загрузки каталога
 */
public class ProductImportReport implements Serializable {
    public List<String> errors = new ArrayList<>();
    public List<String> warnings = new ArrayList<>();
    public String message;

    /**
     * Выбираем главное сообщение о попытке загрузки каталога
     */
    public void selectMessage() {

        // A message that is already set and non-empty is kept; only a null or empty one is
        // replaced.
        if (message == null || message.isEmpty()) {
            if (!warnings.isEmpty()) {
                message = warnings.get(warnings.size() - 1);
            }
            // Errors are checked after warnings, so the last error wins: for warnings [w1] and
            // errors [e1, e2] the message becomes e2, and with no errors it becomes w1.
            if (!errors.isEmpty()) {
                message = errors.get(errors.size() - 1);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProductImportReport)) return false;
        ProductImportReport other = (ProductImportReport) o;
        // canEqual lets a subclass refuse equality, which keeps equals symmetric when one side
        // overrides it.
        if (!other.canEqual((Object) this)) return false;
        final Object this$errors = this.errors;
        final Object other$errors = other.errors;
        if (this$errors == null ? other$errors != null : !this$errors.equals(other$errors))
            return false;
        final Object this$warnings = this.warnings;
        final Object other$warnings = other.warnings;
        if (this$warnings == null ? other$warnings != null : !this$warnings.equals(other$warnings))
            return false;
        final Object this$message = this.message;
        final Object other$message = other.message;
        if (this$message == null ? other$message != null : !this$message.equals(other$message))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {return other instanceof ProductImportReport;}

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $errors = this.errors;
        // Each field folds in as result times 59 plus its hash, with 43 used for a null field,
        // matching the null checks in equals.
        result = result * PRIME + ($errors == null ? 43 : $errors.hashCode());
        final Object $warnings = this.warnings;
        result = result * PRIME + ($warnings == null ? 43 : $warnings.hashCode());
        final Object $message = this.message;
        result = result * PRIME + ($message == null ? 43 : $message.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ProductImportReport(errors=" + this.errors + ", warnings=" + this.warnings + ", message=" + this.message + ")";
    }


}
