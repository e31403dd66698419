/*
 * An unchecked exception tagged with an Error value, whose message is built by String.format from
 * a pattern and its arguments.
 */
package com.mivano.core.exceptions;

import com.mivano.core.models.enums.Error;

public class ValidationException extends BaseException {
    public ValidationException(Error error, String format, Object... args) {
        super(error, String.format(format, args));
    }
}
