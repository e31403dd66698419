/*
 * Kinds of queued operations, each carrying a type string used as its key.
 */
package com.mivano.core.models.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum OperationQueueType {
    TRADE_OPERATION("TRADE_OPERATION"),
    SERVICE_OPERATION("SERVICE_OPERATION"),
    OPEN_WORK_SESSION("OPEN_WORK_SESSION"),
    CLOSE_WORK_SESSION("CLOSE_WORK_SESSION"),
    /**
     * X_REPORT's string is "GET_X_REPORT", not its constant name, so code resolving a type string
     * must go through the map, not valueOf.
     */
    X_REPORT("GET_X_REPORT");

    /**
     * Maps each type string to its constant; it is built once after the constants exist.
     */
    private static final Map<String, OperationQueueType> ENUM_TYPE_MAP = new HashMap<String, OperationQueueType>();

    static {
        for (OperationQueueType type : EnumSet.allOf(OperationQueueType.class))
            ENUM_TYPE_MAP.put(type.getType(), type);
    }

    private final String description;

    OperationQueueType(String description) {
        this.description = description;
    }

    public String getType() {
        return description;
    }
}
