/*
 * A serializable settings snapshot for one register, keyed by rnm. It holds session and document
 * counters, payment amounts, flags and a list of check items; Lombok generates only getters and
 * setters.
 */
package com.mivano.core.models.dtos.appsettings;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.List;

@Setter
@Getter
public class AppSettingsDto implements Serializable {
    private String rnm;
    private String metaData;
    private String openingDateTime;
    private long workSessionNumber;
    private int nextDocumentNumber;
    private int baseDocumentNumber;
    private int paymentType;
    private double amount;
    private double takenAmount;
    private double cashChangeSum;
    /**
     * For a primitive boolean with an is prefix, Lombok names the accessors isOnline and
     * setOnline.
     */
    private boolean isOnline;
    private String tradeOperationType;
    private String textData;
    private boolean isActual;
    /**
     * Has no initial value, so it is null until set.
     */
    private List<CheckItemDto> checkItems;
}
