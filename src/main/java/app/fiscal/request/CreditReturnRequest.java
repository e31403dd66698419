package app.fiscal.request;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * <p>Credit return operation request</p>
 * The xsi prefix is declared here for the payments' xsi:type.
 */
@Root(name = "CreditReturnOperationRequest")
@NamespaceList({
        @Namespace(prefix = "xsi", reference = "http://www.w3.org/2001/XMLSchema-instance"),
        @Namespace(prefix = "xsd", reference = "http://www.w3.org/2001/XMLSchema")
})
public class CreditReturnRequest extends ItemizedOperationRequest {

}
