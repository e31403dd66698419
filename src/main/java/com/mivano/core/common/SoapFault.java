/*
 * An IOException whose message is always null and whose string form is fixed text showing every
 * fault field as null.
 */
package com.mivano.core.common;

import java.io.IOException;

public class SoapFault extends IOException {
    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public String toString() {
        return "SoapFault - faultcode: 'null' faultstring: 'null' faultactor: 'null' detail: null";
    }
}
