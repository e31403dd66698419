/*
 * A serializable register record holding rnm, addresses, taxpayer identifiers, the serial number,
 * the tax regime as an int plus taxation text, and department and desk codes; Lombok generates
 * getters and setters.
 */
package com.mivano.core.models.dtos.appsettings;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Getter
@Setter
public class KkmDto implements Serializable {
    private String rnm;
    private String shortAddress;
    private String inn;
    private String serialNumber;
    private int taxRegime;
    private String taxation;
    private String address;
    private String department;
    private String cashDeskCode;
    private String clientAreaContext;
    private String taxPayer;
    /**
     * Lombok names these accessors isActual and setActual.
     */
    private boolean isActual;
}
