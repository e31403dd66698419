package app.fiscal.request;

import org.simpleframework.xml.Root;

/**
 * <p>Credit operation request</p>
 */
@Root(name = "CreditOperationRequest")
public class CreditRequest extends ItemizedOperationRequest {

}
