/*
 * A serializable request that names a register by rnm, with a count and isLast and isActual flags;
 * Lombok adds the accessors.
 */
package com.mivano.core.models.dtos.appsettings;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Getter
@Setter
public class DeleteServiceOperationDto implements Serializable {
    private String rnm;
    private int count;
    private boolean isLast;
    private boolean isActual;
}
