package app.fiscal.request;

import org.simpleframework.xml.Root;

/**
 * <p>Advance return operation request</p>
 */
@Root(name = "AdvanceReturnOperationRequest")
public class AdvanceReturnRequest extends ItemizedOperationRequest {

}
