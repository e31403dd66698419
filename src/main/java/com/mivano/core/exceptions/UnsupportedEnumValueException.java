package com.mivano.core.exceptions;

public class UnsupportedEnumValueException extends BaseException {
    public UnsupportedEnumValueException(Enum<?> value) {
        super(value, "Unsupported enum value: " + value);
    }
}
