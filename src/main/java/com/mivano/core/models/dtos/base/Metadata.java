/*
 * Holds a numeric type, a message and a data object string, with no accessors.
 */
package com.mivano.core.models.dtos.base;

public class Metadata {
    private int type;
    private String message;
    private String dataObject;

}
