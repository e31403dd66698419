/*
 * Holds the XML fields shared by every operation request; subclasses add a Root name or extra
 * elements. Elements without required=false default to required, and Simple XML fails to write a
 * request when one of them is null, so callers must fill every such field before serializing.
 */
package app.fiscal.request;

import java.math.BigDecimal;

import org.simpleframework.xml.Element;

/**
 * Base class for building XML data from a base query.
 * <p>base Request.</p>
 */
public abstract class BaseOperationRequest {

    @Element(name = "ClientSystemGUID")
    public String clientSystemGUID;

    @Element(name = "BillContent")
    public String billContent;

    @Element(name = "BillMetadata")
    public String billMetaData;

    @Element(name = "BillLanguage", required = false)
    public String billLanguage;

    /**
     * A primitive int can never be null, so this element is always written, as 0 when unset, even
     * though it is marked optional.
     */
    @Element(name = "BillWidth", required = false)
    public int billWidth;

    @Element(name = "CashierId")
    public String cashierId;

    @Element(name = "ContextCashier")
    public String contextCashier;

    @Element(name = "Tag", required = false)
    public String tag;

    @Element(name = "OperationDateTime")
    public String operationDateTime;

    @Element(name = "NumberInWorkSession", required = false)
    public String numberInWorkSession;

    @Element(name = "KKMCashDeskCode")
    public String kkmCashDeskCode;

    @Element(name = "SigningDateTime")
    public String signingDateTime;

    /**
     * Like BillWidth, this is always written and shows 0 when no number was set.
     */
    @Element(name = "DocumentNumber", required = false)
    public int documentNumber;

    /**
     * The amount is written as BigDecimal text, so its scale (for example 15.00 rather than 15)
     * appears in the XML.
     */
    @Element(name = "Amount", required = true)
    public BigDecimal amount;
}
