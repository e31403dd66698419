package com.mivano.core.models.dtos.logs;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class LogDto implements Serializable {
    private int status;
}
