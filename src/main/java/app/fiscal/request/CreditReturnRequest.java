package app.fiscal.request;

import org.simpleframework.xml.Root;

/**
 * <p>Credit return operation request</p>
 */
@Root(name = "CreditReturnOperationRequest")
public class CreditReturnRequest extends ItemizedOperationRequest {

}
