/*
 * Mutable product record with an id, naming strings, stock counts, a double price, two Tax
 * references and BigDecimal weight and volume. equals and hashCode both cover every one of its
 * nineteen fields, so equal Products always hash alike. Profile's constructor reads every field of
 * a Product, so renaming or retyping a field here also affects Profile.
 */
package app.db.entity;

import java.math.BigDecimal;

public class Product {

    public int id;

    public String productName;

    /**
     * Both constructors set this to the lower-cased name, and it is not updated if productName is
     * changed later.
     */
    public String slug;
    public String sku;
    /**
     * Boxed, so it may be null; equals and hashCode handle the null case explicitly.
     */
    public Long barcode;

    public int stock;
    public int quantity;

    /**
     * Stored as a double, so equals compares it with Double.compare rather than ==.
     */
    public double unitPrice;

    public String category;

    public boolean flagged;

    public boolean published;

    public String brand;

    /**
     * Neither constructor sets weight or volume, so they start null. Their equality uses
     * BigDecimal.equals, which counts scale: 1.0 and 1.00 make two Products unequal.
     */
    public BigDecimal weight;

    public BigDecimal volume;

    public String productDescription;

    public String image;

    /**
     * Compared through Tax.equals and hashed with Tax.hashCode, so Product equality depends on how
     * Tax defines both.
     */
    public Tax supplier;

    public Tax manufacturer;

    public String notes;

    public Product() {
    }

    /**
     * Checks the primitive fields first, then each reference field null-safely. Through
     * Double.compare, NaN prices count as equal to each other, while 0.0 and -0.0 count as
     * different.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof Product)) return false;
        final Product other = (Product) o;
        if (this.id != other.id) return false;
        if (this.stock != other.stock) return false;
        if (this.quantity != other.quantity) return false;
        if (Double.compare(this.unitPrice, other.unitPrice) != 0) return false;
        if (this.flagged != other.flagged) return false;
        if (this.published != other.published) return false;
        final Object this$barcode = this.barcode;
        final Object other$barcode = other.barcode;
        if (this$barcode == null ? other$barcode != null : !this$barcode.equals(other$barcode)) return false;
        final Object this$productName = this.productName;
        final Object other$productName = other.productName;
        if (this$productName == null ? other$productName != null : !((Object) this$productName).equals(other$productName))
            return false;
        final Object this$slug = this.slug;
        final Object other$slug = other.slug;
        if (this$slug == null ? other$slug != null : !((Object) this$slug).equals(other$slug)) return false;
        final Object this$sku = this.sku;
        final Object other$sku = other.sku;
        if (this$sku == null ? other$sku != null : !((Object) this$sku).equals(other$sku)) return false;
        final Object this$category = this.category;
        final Object other$category = other.category;
        if (this$category == null ? other$category != null : !((Object) this$category).equals(other$category))
            return false;
        final Object this$brand = this.brand;
        final Object other$brand = other.brand;
        if (this$brand == null ? other$brand != null : !((Object) this$brand).equals(other$brand)) return false;
        final Object this$productDescription = this.productDescription;
        final Object other$productDescription = other.productDescription;
        if (this$productDescription == null ? other$productDescription != null : !((Object) this$productDescription).equals(other$productDescription))
            return false;
        final Object this$image = this.image;
        final Object other$image = other.image;
        if (this$image == null ? other$image != null : !((Object) this$image).equals(other$image)) return false;
        final Object this$supplier = this.supplier;
        final Object other$supplier = other.supplier;
        if (this$supplier == null ? other$supplier != null : !this$supplier.equals(other$supplier)) return false;
        final Object this$manufacturer = this.manufacturer;
        final Object other$manufacturer = other.manufacturer;
        if (this$manufacturer == null ? other$manufacturer != null : !this$manufacturer.equals(other$manufacturer))
            return false;
        final Object this$weight = this.weight;
        final Object other$weight = other.weight;
        if (this$weight == null ? other$weight != null : !((Object) this$weight).equals(other$weight)) return false;
        final Object this$volume = this.volume;
        final Object other$volume = other.volume;
        if (this$volume == null ? other$volume != null : !((Object) this$volume).equals(other$volume)) return false;
        final Object this$notes = this.notes;
        final Object other$notes = other.notes;
        if (this$notes == null ? other$notes != null : !((Object) this$notes).equals(other$notes)) return false;
        return true;
    }

    /**
     * Folds each field checked by equals into a running result that is multiplied by 59 before
     * each field is added. Booleans add 79 or 97 and nulls add 43.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.id;
        result = result * PRIME + this.stock;
        result = result * PRIME + this.quantity;
        // The price's 64-bit pattern is folded by xor-ing its high and low halves. For example,
        // 0.0 adds 0, while -0.0, which has only the sign bit set, adds 0x80000000; this matches
        // equals treating the two as different.
        final long $unitPrice = Double.doubleToLongBits(this.unitPrice);
        result = result * PRIME + (int) ($unitPrice >>> 32 ^ $unitPrice);
        result = result * PRIME + (this.flagged ? 79 : 97);
        result = result * PRIME + (this.published ? 79 : 97);
        final Object $barcode = this.barcode;
        result = result * PRIME + ($barcode == null ? 43 : $barcode.hashCode());
        final Object $productName = this.productName;
        result = result * PRIME + ($productName == null ? 43 : $productName.hashCode());
        final Object $slug = this.slug;
        result = result * PRIME + ($slug == null ? 43 : $slug.hashCode());
        final Object $sku = this.sku;
        result = result * PRIME + ($sku == null ? 43 : $sku.hashCode());
        final Object $category = this.category;
        result = result * PRIME + ($category == null ? 43 : $category.hashCode());
        final Object $brand = this.brand;
        result = result * PRIME + ($brand == null ? 43 : $brand.hashCode());
        final Object $productDescription = this.productDescription;
        result = result * PRIME + ($productDescription == null ? 43 : $productDescription.hashCode());
        final Object $image = this.image;
        result = result * PRIME + ($image == null ? 43 : $image.hashCode());
        final Object $supplier = this.supplier;
        result = result * PRIME + ($supplier == null ? 43 : $supplier.hashCode());
        final Object $manufacturer = this.manufacturer;
        result = result * PRIME + ($manufacturer == null ? 43 : $manufacturer.hashCode());
        final Object $weight = this.weight;
        result = result * PRIME + ($weight == null ? 43 : $weight.hashCode());
        final Object $volume = this.volume;
        result = result * PRIME + ($volume == null ? 43 : $volume.hashCode());
        final Object $notes = this.notes;
        result = result * PRIME + ($notes == null ? 43 : $notes.hashCode());
        return result;
    }

    /**
     * Returns productName as it is, so a Product built with the no-arg constructor gives null
     * here.
     */
    @Override
    public String toString() {
        return this.productName;
    }

    /**
     * The state argument is stored in quantity and featured in published. flagged, weight and
     * volume keep their defaults of false, null and null.
     */
    public Product(int id,
                   String name,
                   String sku,
                   int stock,
                   double unitPrice,
                   String category,
                   int state,
                   boolean featured,
                   String brand,
                   String description,
                   String image,
                   Tax supplier,
                   Tax manufacturer,
                   Long barcode,
                   String notes
    ) {

        this.id = id;
        this.productName = name;
        // toLowerCase() without a Locale uses the default locale. A null name throws
        // NullPointerException here, after id and productName are set but before the remaining
        // fields are.
        this.slug = name.toLowerCase();
        this.sku = sku;
        this.stock = stock;
        this.unitPrice = unitPrice;
        this.category = category;
        this.quantity = state;
        this.published = featured;
        this.brand = brand;
        this.productDescription = description;
        this.image = image;
        this.supplier = supplier;
        this.manufacturer = manufacturer;
        this.barcode = barcode;
        this.notes = notes;
    }

    /**
     * Same mapping as the constructor above, except that id stays 0.
     */
    public Product(String name,
                   String sku,
                   int stock,
                   double unitPrice,
                   String category,
                   int state,
                   boolean featured,
                   String brand,
                   String description,
                   String image,
                   Tax supplier,
                   Tax manufacturer,
                   Long barcode,
                   String notes) {
        this.productName = name;
        this.slug = name.toLowerCase();
        this.sku = sku;
        this.stock = stock;
        this.unitPrice = unitPrice;
        this.category = category;
        this.quantity = state;
        this.published = featured;
        this.brand = brand;
        this.productDescription = description;
        this.image = image;
        this.supplier = supplier;
        this.manufacturer = manufacturer;
        this.barcode = barcode;
        this.notes = notes;
    }
}
