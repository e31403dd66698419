/*
 * Status values for authentication, loading, success and failure of requests.
 */
package com.mivano.core.models.enums;

public enum ResponseStatus {
    AUTHENTIFICATED,
    ERROR,
    REQUEST_EXECUTE_ERROR,
    LOADING,
    SUCCESS,
    NOT_AUTHENTIFICATED
}
