/*
 * Names the five log levels or channels a log entry can carry.
 */
package com.mivano.core.models.enums;

public enum LogType {
    INFO,DEBUG,ERROR,PRINT,TRACE
}
