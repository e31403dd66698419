package com.mivano.core.exceptions;

public class UnsupportedObjectTypeException extends BaseException {
    public UnsupportedObjectTypeException(Object value) {
        super(value, "Unsupported object type: " + (value == null ? null : value.getClass().getName()));
    }
}
