package app.fiscal.request;

import org.simpleframework.xml.Root;

/**
 * <p>service Outgoing Operation request</p>
 */
@Root(name = "ServiceOutgoingOperationRequest")
public class OutgoingOperationRequest extends BaseOperationRequest {

}
