/*
 * Serializable queue and turn counts for one register. Four flags choose whether to clear queues
 * or turns, or all of either; Lombok adds the accessors.
 */
package com.mivano.core.models.dtos.appsettings;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Setter
@Getter
public class KkmSchedulerDto implements Serializable {
    private String rnm;
    private int queueCount;
    private int turnCount;
    private boolean isActual;
    private boolean clearTurns;
    private boolean clearQueues;
    private boolean clearAllQueues;
    private boolean clearAllTurns;
}
