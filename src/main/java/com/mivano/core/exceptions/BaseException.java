/*
 * An unchecked exception that carries an arbitrary error value in a public final field, alongside
 * its message.
 */
package com.mivano.core.exceptions;

public abstract class BaseException extends RuntimeException {
    public final Object error;

    public BaseException(Object error, String errorMessage) {
        super(errorMessage);
        this.error = error;
    }
}
