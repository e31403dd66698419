/*
 * Lists the block timeout choices, from never to 60 minutes, each carrying a Russian display label
 * returned by getType.
 */
package com.mivano.core.models.enums;

public enum ApplicationBlockTimeType {
    NEVER("Никогда"),
    MINUTES1("1 минута"),
    MINUTES3("3 минуты"),
    MINUTES10("10 минут"),
    MINUTES60("60 минут");

    private String type;

    ApplicationBlockTimeType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
