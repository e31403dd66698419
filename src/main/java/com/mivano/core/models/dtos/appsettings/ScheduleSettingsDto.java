package com.mivano.core.models.dtos.appsettings;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Setter
@Getter
public class ScheduleSettingsDto implements Serializable {
    private String rnm;
    private String type;
    private boolean isActual;
}
