package app.fiscal.request;

import org.simpleframework.xml.Root;

/**
 * <p>Sell return operation request</p>
 */
@Root(name = "SellReturnOperationRequest")
public class SellReturnRequest extends ItemizedOperationRequest {

}
