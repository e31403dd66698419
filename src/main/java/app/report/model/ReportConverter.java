/*
 * Shared helpers for the X- and Z-report models, which both extend this class and call these
 * methods from their constructors. One makes a separate copy of an end-of-session accumulations
 * DTO, so a report built through those constructors does not share that instance with its source.
 * The other builds a fresh ServiceOperations from a source one, and returns the fresh instance
 * unchanged when the source is null. Neither method reads or writes fields of this class, so each
 * result depends only on its argument.
 */
package app.report.model;

import com.mivano.core.models.dtos.xmls.xreport.response.EndWorkSessionAccumulationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.ServiceOperationView;
import com.mivano.core.models.dtos.xmls.xreport.response.ServiceOperations;

abstract public class ReportConverter {


    /**
     * Copies thirty accumulation values from other into a new DTO through paired getters and
     * setters. There are ten plain amounts, then ten cash and ten cashless ones, each covering
     * sell, buy, their returns, and advance and credit with their closing and return variants. The
     * result is always a distinct instance from other. other must be non-null, because a null
     * argument throws NullPointerException at the first getter.
     */
    public EndWorkSessionAccumulationsDto copyEndAccumulations(EndWorkSessionAccumulationsDto other) {
        EndWorkSessionAccumulationsDto endWorkSessionAccumulationsDto = new EndWorkSessionAccumulationsDto();
        endWorkSessionAccumulationsDto.setSellAmount(other.getSellAmount());
        endWorkSessionAccumulationsDto.setBuyAmount(other.getBuyAmount());
        endWorkSessionAccumulationsDto.setSellReturnAmount(other.getSellReturnAmount());
        endWorkSessionAccumulationsDto.setBuyReturnAmount(other.getBuyReturnAmount());
        endWorkSessionAccumulationsDto.setAdvanceAmount(other.getAdvanceAmount());
        endWorkSessionAccumulationsDto.setAdvanceReturnAmount(other.getAdvanceReturnAmount());
        endWorkSessionAccumulationsDto.setAdvanceClosingAmount(other.getAdvanceClosingAmount());
        endWorkSessionAccumulationsDto.setCreditAmount(other.getCreditAmount());
        endWorkSessionAccumulationsDto.setCreditClosingAmount(other.getCreditClosingAmount());
        endWorkSessionAccumulationsDto.setCreditReturnAmount(other.getCreditReturnAmount());
        endWorkSessionAccumulationsDto.setSellCashAmount(other.getSellCashAmount());
        endWorkSessionAccumulationsDto.setBuyCashAmount(other.getBuyCashAmount());
        endWorkSessionAccumulationsDto.setSellReturnCashAmount(other.getSellReturnCashAmount());
        endWorkSessionAccumulationsDto.setBuyReturnCashAmount(other.getBuyReturnCashAmount());
        endWorkSessionAccumulationsDto.setAdvanceCashAmount(other.getAdvanceCashAmount());
        endWorkSessionAccumulationsDto.setAdvanceClosingCashAmount(other.getAdvanceClosingCashAmount());
        endWorkSessionAccumulationsDto.setAdvanceReturnCashAmount(other.getAdvanceReturnCashAmount());
        endWorkSessionAccumulationsDto.setCreditCashAmount(other.getCreditCashAmount());
        endWorkSessionAccumulationsDto.setCreditClosingCashAmount(other.getCreditClosingCashAmount());
        endWorkSessionAccumulationsDto.setCreditReturnCashAmount(other.getCreditReturnCashAmount());
        endWorkSessionAccumulationsDto.setSellCashlessAmount(other.getSellCashlessAmount());
        endWorkSessionAccumulationsDto.setBuyCashlessAmount(other.getBuyCashlessAmount());
        endWorkSessionAccumulationsDto.setSellReturnCashlessAmount(other.getSellReturnCashlessAmount());
        endWorkSessionAccumulationsDto.setBuyReturnCashlessAmount(other.getBuyReturnCashlessAmount());
        endWorkSessionAccumulationsDto.setAdvanceCashlessAmount(other.getAdvanceCashlessAmount());
        endWorkSessionAccumulationsDto.setAdvanceClosingCashlessAmount(other.getAdvanceClosingCashlessAmount());
        endWorkSessionAccumulationsDto.setAdvanceReturnCashlessAmount(other.getAdvanceReturnCashlessAmount());
        endWorkSessionAccumulationsDto.setCreditCashlessAmount(other.getCreditCashlessAmount());
        endWorkSessionAccumulationsDto.setCreditClosingCashlessAmount(other.getCreditClosingCashlessAmount());
        endWorkSessionAccumulationsDto.setCreditReturnCashlessAmount(other.getCreditReturnCashlessAmount());
        return endWorkSessionAccumulationsDto;
    }



    /**
     * Builds a new ServiceOperations and, for each view in other, adds its total count to every
     * view already in the new instance's list whose type equals the incoming view's type. Example:
     * if the new list held a view of type T with count 2, and other held two T views with counts 3
     * and 4, that view would end at 2+3+4 = 9. Views of other are only read.
     */
    public ServiceOperations mergeServiceOperations(ServiceOperations other) {
        ServiceOperations serviceOperations = new ServiceOperations();

        // A null source yields the fresh instance rather than null, so callers can assign the
        // result without a null check.
        if (other == null)
            return serviceOperations;

        for (ServiceOperationView toMerge : other.getServiceOperationViews()) {
            for (ServiceOperationView current : serviceOperations.getServiceOperationViews()) {
                // equals is called on the incoming view's type, so a null type throws
                // NullPointerException whenever the inner list has any element.
                if (toMerge.getType().equals(current.getType())) {
                    int totalCountToMerge = toMerge.getTotalCount();
                    current.setTotalCount(current.getTotalCount() + totalCountToMerge);
                }
            }
        }
        return serviceOperations;
    }

}
