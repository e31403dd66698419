/*
 * A serializable order to change a register's document number from one value to another, with
 * increment and actual flags; Lombok generates the accessors.
 */
package com.mivano.core.models.dtos.appsettings;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Getter
@Setter
public class ChangeTurnDocumentNumberOrderDto implements Serializable {
    private String rnm;
    private int changeFromDocumentNumber;
    private int changeToDocumentNumber;
    private boolean isIncrement;
    private boolean isActual;
}
