/*
 * Holds the SectionView entries of the Sections XML element, written inline with no wrapper.
 */
package com.mivano.core.models.dtos.xmls.xreport.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Sections", strict = false)
public class SectionsDto implements Serializable {

    @ElementList(required = false, inline = true, name = "SectionView")
    private List<SectionViewDto> sectionViews;

    public SectionsDto() {
    }

    public List<SectionViewDto> getSectionViews() {
        // Creates the list on first access, so callers can add sections without a null check.
        // After setSectionViews(null), the next call makes a new empty list.
        if(this.sectionViews == null) this.sectionViews = new ArrayList<>();
        return sectionViews;
    }

    public void setSectionViews(List<SectionViewDto> sectionViews) {
        this.sectionViews = sectionViews;
    }
}
