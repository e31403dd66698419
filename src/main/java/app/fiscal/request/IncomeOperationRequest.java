package app.fiscal.request;

import org.simpleframework.xml.Root;

/**
 * <p>service Income Operation Request</p>
 */
@Root(name = "ServiceIncomeOperationRequest")
public class IncomeOperationRequest extends BaseOperationRequest {

}
