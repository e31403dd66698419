/*
 * Holds the ModificatorView entries of the Modificators XML element as one list.
 */
package com.mivano.core.models.dtos.xmls.xreport.response;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Modificators", strict = false)
public class ModificatorsDto implements Serializable {

    /**
     * Inline, so each ModificatorView sits directly under Modificators with no wrapper. The list
     * stays null after the no-arg constructor until it is set or read from XML.
     */
    @ElementList(required = false, inline = true, name = "ModificatorView")
    private List<ModificatorViewDto> ModificatorView;

    public ModificatorsDto() {
    }

    public List<ModificatorViewDto> getModificatorView() {
        return ModificatorView;
    }

    public void setModificatorView(List<ModificatorViewDto> modificatorView) {
        ModificatorView = modificatorView;
    }
}
