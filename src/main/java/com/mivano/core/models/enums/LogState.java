/*
 * Names the logging outcomes, from success to memory, directory, file or permission problems.
 */
package com.mivano.core.models.enums;

public enum LogState {
    OK,
    ERROR,
    MEMORY_LOW,
    MEMORY_LIMIT_IS_GONE,
    DIRECTORY_NOT_EXIST,
    LOG_FILE_NOT_EXIST,
    PERMISSION_DENIED;
}
