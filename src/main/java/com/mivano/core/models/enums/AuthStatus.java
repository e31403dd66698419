/*
 * Names the four authentication states, including a loading state.
 */
package com.mivano.core.models.enums;

public enum AuthStatus {
    AUTHENTICATED, ERROR, LOADING, NOT_AUTHENTICATED
}
