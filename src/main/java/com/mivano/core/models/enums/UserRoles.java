/*
 * Two user roles, each bound to a lowercase string, "admin" or "cashier", that getType returns.
 */
package com.mivano.core.models.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum UserRoles {
    ADMIN("admin"),
    CASHIER("cashier");

    /**
     * Final, so each role's string is fixed once the constant is built.
     */
    private final String type;

    private static final Map<String, UserRoles> USER_ROLES_MAP = new HashMap<>();

    static {
        for (UserRoles roles : EnumSet.allOf(UserRoles.class)) {
            USER_ROLES_MAP.put(roles.type, roles);
        }
    }

    UserRoles(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
