package app.fiscal.request;

import org.simpleframework.xml.Root;

/**
 * <p>Sell operation request</p>
 */
@Root(name = "SellOperationRequest")
public class SellRequest extends ItemizedOperationRequest {

}
