package app.fiscal.request;

import org.simpleframework.xml.Root;

/**
 * <p>Credit closing operation request</p>
 */
@Root(name = "CreditClosingOperationRequest")
public class CreditClosingRequest extends ItemizedOperationRequest {

}
