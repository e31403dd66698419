/*
 * Holds one page of search results: the items plus paging figures (index, size, total count, total
 * pages, starting index and previous/next flags), with Lombok generating accessors and
 * constructors.
 */
package com.mivano.core.models.dtos.base;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SearchQueryResponse<T> implements Serializable {
    private int pageIndex;
    private int pageSize;
    private int totalCount;
    private int totalPages;
    private int indexFrom;
    private List<T> items;
    private Boolean hasPreviousPage;
    private Boolean hasNextPage;
}
