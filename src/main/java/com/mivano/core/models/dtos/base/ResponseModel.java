/*
 * Wraps a server reply: a success flag, message, exception text, log lines, metadata, an activity
 * id and a typed result. Lombok generates the setters, and the getters are written out. The flag
 * is a Boolean rather than a boolean, so it can be null and callers must check before unboxing.
 */
package com.mivano.core.models.dtos.base;

import java.io.Serializable;
import java.util.List;

import lombok.Setter;

@Setter
public class ResponseModel<T> implements Serializable {
    private String activityId;
    private Boolean ok;
    private String message;
    private String exception;
    private List<String> logs;
    private Metadata metadata;
    private T result;

    public Metadata getMetadata() {
        return metadata;
    }

    public T getResult() {
        return result;
    }

    public Boolean getOk() {
        return ok;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getLogs() {
        return logs;
    }

    public String getException() {
        return exception;
    }

    public String getActivityId() {
        return activityId;
    }
}
