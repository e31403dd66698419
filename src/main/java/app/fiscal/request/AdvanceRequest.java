package app.fiscal.request;

import org.simpleframework.xml.Root;

/**
 * <p>Advance operation request</p>
 */
@Root(name = "AdvanceOperationRequest")
public class AdvanceRequest extends ItemizedOperationRequest {

}
