/*
 * Adds goods, payments, cash handling and a link to a base document to the shared request fields;
 * only Payments is required, so it must be set before serializing.
 */
package app.fiscal.request;

import java.math.BigDecimal;

import org.simpleframework.xml.Element;

/**
 * Base class for building XML data from a base query.
 * <p>Operation base Request</p>
 */
public abstract class ItemizedOperationRequest extends BaseOperationRequest {

    @Element(name = "Commodities", required = false)
    public Commodities items;

    /**
     * Required, so a null Payments object makes Simple XML refuse to write the request.
     */
    @Element(name = "Payments")
    public Payments payments;

    @Element(name = "ChangeAmount", required = false)
    public BigDecimal changeAmount;

    @Element(name = "TakenAmount", required = false)
    public BigDecimal takenAmount;

    /**
     * Always written, as 0 when there is no base document, because an int cannot be null.
     */
    @Element(name = "BaseDocumentNumber", required = false)
    public int baseDocumentNumber;

    @Element(name = "ExtensionOptions", required = false)
    public ExtensionOptions extensionOptions;


}
