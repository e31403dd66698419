package app.fiscal.request;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * <p>Sell return operation request</p>
 * The xsi prefix is declared here for the payments' xsi:type.
 */
@Root(name = "SellReturnOperationRequest")
@NamespaceList({
        @Namespace(prefix = "xsi", reference = "http://www.w3.org/2001/XMLSchema-instance"),
        @Namespace(prefix = "xsd", reference = "http://www.w3.org/2001/XMLSchema")
})
public class SellReturnRequest extends ItemizedOperationRequest {

}
