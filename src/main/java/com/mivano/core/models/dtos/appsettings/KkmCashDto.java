/*
 * Serializable cash and cashless totals for one register, each with its own up flag, plus an
 * actual flag; Lombok adds the accessors.
 */
package com.mivano.core.models.dtos.appsettings;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Setter
@Getter
public class KkmCashDto implements Serializable {
    private String rnm;
    private double cash;
    private double cashless;
    private boolean isUpCash;
    private boolean isUpCashless;
    private boolean isActual;
}
