/*
 * A serializable catalog row with name, category, price and code fields; Lombok generates
 * accessors, equals, hashCode and toString.
 */
package com.mivano.core.models.dtos;

import lombok.Data;

import java.io.Serializable;

@Data
public class CatalogDto implements Serializable {
    private String productName;
    private String categoryName;
    private double price;
    private String measure;
    private String markCode;
    private String tnved;
    private String gked;
    private String article;
    private boolean isFavorite;

    /**
     * Lombok's generated equals calls this, so any CatalogDto, including a subclass, may compare
     * equal.
     */
    public boolean canEqual(Object o) {
        return o instanceof CatalogDto;
    }
}
