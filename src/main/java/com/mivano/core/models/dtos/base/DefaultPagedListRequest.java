/*
 * Carries a paged list query: a search string, page index, page size and sort direction, with
 * Lombok generating accessors, equality and the empty and all-field constructors.
 */
package com.mivano.core.models.dtos.base;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DefaultPagedListRequest implements Serializable {
    private String search;
    private int pageIndex;
    private int pageSize;
    private int sortDirection;

    /**
     * sortDirection is left at 0.
     */
    public DefaultPagedListRequest(String search,int pageIndex, int pageSize) {
        this.search = search;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    /**
     * pageIndex, pageSize and sortDirection all stay 0 here.
     */
    public DefaultPagedListRequest(String search) {
        this.search = search;
    }
}
