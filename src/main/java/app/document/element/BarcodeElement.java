/*
 * A document element carrying a string value and its BarcodeType.
 */
package app.document.element;

import com.mivano.core.models.enums.BarcodeType;

public class BarcodeElement extends Element2 {
    public String value;
    public BarcodeType type;
}
