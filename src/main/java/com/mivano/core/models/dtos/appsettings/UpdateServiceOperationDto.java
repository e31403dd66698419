/*
 * A serializable record of one service operation on a register: type, operator, date and time as
 * text, session number, bill content and metadata, a system GUID, amount and sync flags; Lombok
 * adds the accessors.
 */
package com.mivano.core.models.dtos.appsettings;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Getter
@Setter
public class UpdateServiceOperationDto implements Serializable {
    private String rnm;
    private String type;
    private int operatorNumber;
    private String operationDateTime;
    private long sessionNumber;
    private String billContent;
    private String billMetadata;
    private String systemGuid;
    private double amount;
    private String operatorName;
    /**
     * Lombok names these accessors isSynchronized and setSynchronized.
     */
    private boolean isSynchronized;
    private boolean isActual;
}
