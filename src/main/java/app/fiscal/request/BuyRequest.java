package app.fiscal.request;

import org.simpleframework.xml.Root;

/**
 * <p>Buy operation request</p>
 */
@Root(name = "BuyOperationRequest")
public class BuyRequest extends ItemizedOperationRequest {

}
