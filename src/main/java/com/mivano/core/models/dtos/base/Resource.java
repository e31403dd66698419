package com.mivano.core.models.dtos.base;

import com.mivano.core.models.enums.ResponseStatus;

/**
 * State of a loading value: LOADING, SUCCESS or ERROR, with the data known so far and, on error,
 * the message.
 */
public class Resource<T> {
    private final ResponseStatus status;
    private final T data;
    private final String message;

    public Resource(ResponseStatus status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(ResponseStatus.SUCCESS, data, null);
    }

    public static <T> Resource<T> error(String message, T data) {
        return new Resource<>(ResponseStatus.ERROR, data, message);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(ResponseStatus.LOADING, data, null);
    }

    public ResponseStatus getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

}
