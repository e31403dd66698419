package app.fiscal.request;

import org.simpleframework.xml.Root;

/**
 * <p>Advance closing operation request</p>
 */
@Root(name = "AdvanceClosingOperationRequest")
public class AdvanceClosingRequest extends ItemizedOperationRequest {

}
