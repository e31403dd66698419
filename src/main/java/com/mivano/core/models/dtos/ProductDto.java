/*
 * A mutable product record holding identity, category, price, sale flags, classification codes and
 * two tax groups. It is filled either at once by the full constructor or field by field through
 * setters. The full constructor also derives a lowercase search key from the name, but setName
 * leaves that key alone, so code that renames a product must set the key as well. toString returns
 * only the name.
 */
package com.mivano.core.models.dtos;

import app.db.entity.Tax;

public class ProductDto {

	/**
	 * Leaves every field at its default: null references, zero numbers and false flags.
	 */
	public ProductDto() {
	}
	
	public ProductDto(int productID, String productName, String category,
					  int categoryId, String categorySection, String sellBy, double price,
					  String article, boolean sellFromStock, boolean isFavorite,
					  boolean isWeight, String mark, String tnved, String gked,
					  Tax taxGroupVAT, Tax taxGroupST) {
		
		super();
		this.id = productID;
		this.name = productName;
		// Throws NullPointerException when productName is null. Lowercasing uses the default
		// locale, so "Milk" gives "milk".
		this.searchKey = productName.toLowerCase();
		this.categoryName = category;
		this.categoryId = categoryId;
		this.categorySection = categorySection != null ? categorySection : null;
		this.sellBy = sellBy;
		this.price = price;
		this.article = article;
		this.isSellFromStock = sellFromStock;
		this.isFavorite = isFavorite;
		this.isWeight = isWeight;
		this.markCode = mark;
		this.tnved = tnved;
		this.gked = gked;
		this.taxGroupVAT = taxGroupVAT;
		this.taxGroupST = taxGroupST;
		
	}

	private int id;

	private String name;
	
	/**
	 * Set only from the name in the full constructor, or through setSearchKey.
	 */
	private String searchKey;
	
	private String categoryName;
	
	private int categoryId;

	private String categorySection;
	
	private double price;
	
	private String sellBy;
	
	private String article;
	
	private boolean isSellFromStock;
	
	/**
	 * Neither constructor sets this, so it stays null until setSectionCode is called.
	 */
	private Long sectionCode;

	private boolean isFavorite;
	/**
	 * Признак весового продукта.
	 */
	private boolean isWeight;
	
	private String markCode;

	private String tnved;

	private String gked;
	
	/**
	 * Both tax groups are stored as given, with no check for null.
	 */
	private Tax taxGroupVAT;
	private Tax taxGroupST;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	/**
	 * Does not update searchKey, so a search by key still matches the old name.
	 */
	public void setName(String name) {
		this.name = name;
	}
	public String getSearchKey() {
		return searchKey;
	}
	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public int getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
	public String getCategorySection() {
		return categorySection;
	}
	public void setCategorySection(String categorySection) {
		this.categorySection = categorySection;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public String getSellBy() {
		return sellBy;
	}
	public void setSellBy(String sellBy) {
		this.sellBy = sellBy;
	}
	public String getArticle() {
		return article;
	}
	public void setArticle(String article) {
		this.article = article;
	}
	public boolean isSellFromStock() {
		return isSellFromStock;
	}
	public void setSellFromStock(boolean isSellFromStock) {
		this.isSellFromStock = isSellFromStock;
	}
	/**
	 * Boxed and possibly null, so check it before unboxing to long.
	 */
	public Long getSectionCode() {
		return sectionCode;
	}
	public void setSectionCode(Long sectionCode) {
		this.sectionCode = sectionCode;
	}
	public boolean isFavorite() {
		return isFavorite;
	}
	public void setFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}
	/**
	 * @return the isWeight
	 */
	public boolean isWeight() {
		return isWeight;
	}
	/**
	 * @param isWeight the isWeight to set
	 */
	public void setWeight(boolean isWeight) {
		this.isWeight = isWeight;
	}
	
	/**
	 * @return the markCode
	 */
	public String getMarkCode() {
		return markCode;
	}
	/**
	 * @param markCode the markCode to set
	 */
	public void setMarkCode(String markCode) {
		this.markCode = markCode;
	}
	
	public String getTnved() {
		return tnved;
	}
	public void setTnved(String tnved) {
		this.tnved = tnved;
	}
	public String getGked() {
		return gked;
	}
	public void setGked(String gked) {
		this.gked = gked;
	}
	public Tax getTaxGroupVAT() {
		return taxGroupVAT;
	}
	public void setTaxGroupVAT(Tax taxGroupVAT) {
		this.taxGroupVAT = taxGroupVAT;
	}
	public Tax getTaxGroupST() {
		return taxGroupST;
	}
	public void setTaxGroupST(Tax taxGroupST) {
		this.taxGroupST = taxGroupST;
	}
	
	/**
	 * Returns null when no name has been set.
	 */
	@Override
	public String toString() {
		return this.name;
	}
}
