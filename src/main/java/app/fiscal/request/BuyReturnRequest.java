package app.fiscal.request;

import org.simpleframework.xml.Root;

/**
 * <p>Buy return operation request</p>
 */
@Root(name = "BuyReturnOperationRequest")
public class BuyReturnRequest extends ItemizedOperationRequest {

}
