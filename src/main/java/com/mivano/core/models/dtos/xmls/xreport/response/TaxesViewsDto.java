/*
 * Collects TaxView entries inline under one Taxes element. The getter never returns null.
 */
package com.mivano.core.models.dtos.xmls.xreport.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Taxes", strict = false)
public class TaxesViewsDto implements Serializable {

    @ElementList(inline = true, name = "TaxView", required = false)
    private List<TaxViewDto> taxViews;

    /**
     * Creates and stores an empty list on first access if none was read or set. This lets callers
     * add to the result right away.
     */
    public List<TaxViewDto> getTaxViews() {
        if(taxViews == null)
            this.taxViews = new ArrayList<>();

        return taxViews;
    }

    public void setTaxViews(List<TaxViewDto> taxViews) {
        this.taxViews = taxViews;
    }
}
