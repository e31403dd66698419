package com.mivano.core.models.dtos.appsettings;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Setter
@Getter
public class CheckItemDto implements Serializable {
    private String name;
    private int quantity;
}
