package com.mivano.core.models.enums;

/**
 * Статус, определяющий, в каком месте чека необходимо выводить запись
 */
public enum StaticDocumentEntryLocation {
    /**
     * Заголовок
     */
    CLICHE,

    /**
     * Подвал
     */
    ADVERTISEMENT
}
