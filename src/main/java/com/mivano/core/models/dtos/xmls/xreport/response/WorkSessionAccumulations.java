/*
 * Wraps the list of work session views found under a WorkSessionAccumulations root.
 */
package com.mivano.core.models.dtos.xmls.xreport.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "WorkSessionAccumulations", strict = false)
public class WorkSessionAccumulations implements Serializable {

    /**
     * inline = true reads repeated WorkSessionAccumulationView elements directly under the root,
     * with no wrapper element; the field starts as an empty list rather than null.
     */
    @ElementList(inline = true, name = "WorkSessionAccumulationView", required = false)
    private List<WorkSessionAccumulationView> workSessionAccumulationViews = new ArrayList<>();

    public List<WorkSessionAccumulationView> getWorkSessionAccumulationViews() {
        return workSessionAccumulationViews;
    }

    public void setWorkSessionAccumulationViews(List<WorkSessionAccumulationView> workSessionAccumulationViews) {
        this.workSessionAccumulationViews = workSessionAccumulationViews;
    }
}
