/*
 * Pairs a log id with a multipart file part for an upload. The constructor sets both, Lombok adds
 * setters, and the getters are written out.
 */
package com.mivano.core.models.dtos.logs;

import java.io.Serializable;

import lombok.Setter;
import okhttp3.MultipartBody;

@Setter
public class CreateTicketDto implements Serializable {
    private String logId;
    private MultipartBody.Part file;

    public CreateTicketDto(String logId, MultipartBody.Part file) {
        this.logId = logId;
        this.file = file;
    }

    public MultipartBody.Part getFile() {
        return file;
    }

    public String getLogId() {
        return logId;
    }
}
