package com.mivano.drivers.exceptions;

import com.mivano.core.exceptions.BaseException;

public abstract class BaseDriverException extends BaseException {

    /**
     * Subclasses get no message and no cause; both reach the base as null.
     */
    protected BaseDriverException() {
        super(null, null);
    }
}
