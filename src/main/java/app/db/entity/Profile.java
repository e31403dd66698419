/*
 * Mutable person-like record whose argument constructor copies every field of a Product into its
 * own fields, which have other names, and tags the result with a non-zero userId. equals and
 * hashCode both cover all twenty-one fields, including password and token.
 */
package app.db.entity;

import java.math.BigDecimal;

public class Profile {

    /**
     * The Product-based constructor does not set serial, so it stays 0 there, but it still takes
     * part in equals and hashCode.
     */
    public int serial;
    public int kind;
    public int level;
    public int rank;
    public double balance;
    public boolean active;
    public boolean locked;
    public int userId;
    /**
     * Boxed Long taken from Product.barcode, so it may be null.
     */
    public Long phone;

    public String displayName;
    public String surname;
    public String email;
    public String address;
    public String login;
    public String password;
    public String token;

    /**
     * Holds the same Tax object as the source Product's supplier, not a copy, so a change made
     * through either reference is seen by both.
     */
    public Tax primary;
    public Tax secondary;

    /**
     * BigDecimal equality counts scale, so limits of 5.0 and 5.00 make two Profiles unequal.
     */
    public BigDecimal limit;
    public BigDecimal spent;

    public String comment;

    public Profile() {
    }

    /**
     * Same scheme as Product.equals: primitives first, balance through Double.compare, then each
     * reference field null-safely.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof Profile)) return false;
        final Profile other = (Profile) o;
        if (this.serial != other.serial) return false;
        if (this.kind != other.kind) return false;
        if (this.level != other.level) return false;
        if (this.rank != other.rank) return false;
        if (Double.compare(this.balance, other.balance) != 0) return false;
        if (this.active != other.active) return false;
        if (this.locked != other.locked) return false;
        if (this.userId != other.userId) return false;
        final Object this$phone = this.phone;
        final Object other$phone = other.phone;
        if (this$phone == null ? other$phone != null : !this$phone.equals(other$phone)) return false;
        final Object this$displayName = this.displayName;
        final Object other$displayName = other.displayName;
        if (this$displayName == null ? other$displayName != null : !((Object) this$displayName).equals(other$displayName))
            return false;
        final Object this$surname = this.surname;
        final Object other$surname = other.surname;
        if (this$surname == null ? other$surname != null : !((Object) this$surname).equals(other$surname))
            return false;
        final Object this$email = this.email;
        final Object other$email = other.email;
        if (this$email == null ? other$email != null : !((Object) this$email).equals(other$email)) return false;
        final Object this$address = this.address;
        final Object other$address = other.address;
        if (this$address == null ? other$address != null : !((Object) this$address).equals(other$address))
            return false;
        final Object this$login = this.login;
        final Object other$login = other.login;
        if (this$login == null ? other$login != null : !((Object) this$login).equals(other$login)) return false;
        final Object this$password = this.password;
        final Object other$password = other.password;
        if (this$password == null ? other$password != null : !((Object) this$password).equals(other$password))
            return false;
        final Object this$token = this.token;
        final Object other$token = other.token;
        if (this$token == null ? other$token != null : !((Object) this$token).equals(other$token)) return false;
        final Object this$primary = this.primary;
        final Object other$primary = other.primary;
        if (this$primary == null ? other$primary != null : !this$primary.equals(other$primary)) return false;
        final Object this$secondary = this.secondary;
        final Object other$secondary = other.secondary;
        if (this$secondary == null ? other$secondary != null : !this$secondary.equals(other$secondary)) return false;
        final Object this$limit = this.limit;
        final Object other$limit = other.limit;
        if (this$limit == null ? other$limit != null : !((Object) this$limit).equals(other$limit)) return false;
        final Object this$spent = this.spent;
        final Object other$spent = other.spent;
        if (this$spent == null ? other$spent != null : !((Object) this$spent).equals(other$spent)) return false;
        final Object this$comment = this.comment;
        final Object other$comment = other.comment;
        if (this$comment == null ? other$comment != null : !((Object) this$comment).equals(other$comment))
            return false;
        return true;
    }

    /**
     * Hashes exactly the fields that equals compares, multiplying by 59 between them; booleans add
     * 79 or 97 and nulls add 43.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.serial;
        result = result * PRIME + this.kind;
        result = result * PRIME + this.level;
        result = result * PRIME + this.rank;
        // Folds the 64-bit pattern of balance by xor-ing its high and low halves, so 0.0 and -0.0
        // hash differently, consistent with Double.compare in equals.
        final long $balance = Double.doubleToLongBits(this.balance);
        result = result * PRIME + (int) ($balance >>> 32 ^ $balance);
        result = result * PRIME + (this.active ? 79 : 97);
        result = result * PRIME + (this.locked ? 79 : 97);
        result = result * PRIME + this.userId;
        final Object $phone = this.phone;
        result = result * PRIME + ($phone == null ? 43 : $phone.hashCode());
        final Object $displayName = this.displayName;
        result = result * PRIME + ($displayName == null ? 43 : $displayName.hashCode());
        final Object $surname = this.surname;
        result = result * PRIME + ($surname == null ? 43 : $surname.hashCode());
        final Object $email = this.email;
        result = result * PRIME + ($email == null ? 43 : $email.hashCode());
        final Object $address = this.address;
        result = result * PRIME + ($address == null ? 43 : $address.hashCode());
        final Object $login = this.login;
        result = result * PRIME + ($login == null ? 43 : $login.hashCode());
        final Object $password = this.password;
        result = result * PRIME + ($password == null ? 43 : $password.hashCode());
        final Object $token = this.token;
        result = result * PRIME + ($token == null ? 43 : $token.hashCode());
        final Object $primary = this.primary;
        result = result * PRIME + ($primary == null ? 43 : $primary.hashCode());
        final Object $secondary = this.secondary;
        result = result * PRIME + ($secondary == null ? 43 : $secondary.hashCode());
        final Object $limit = this.limit;
        result = result * PRIME + ($limit == null ? 43 : $limit.hashCode());
        final Object $spent = this.spent;
        result = result * PRIME + ($spent == null ? 43 : $spent.hashCode());
        final Object $comment = this.comment;
        result = result * PRIME + ($comment == null ? 43 : $comment.hashCode());
        return result;
    }

    /**
     * Returns displayName, which the Product constructor takes from productName.
     */
    @Override
    public String toString() {
        return this.displayName;
    }

    /**
     * userId is checked before staff is read, so a zero id throws the checked Exception even when
     * staff is null. A non-zero id with a null staff throws NullPointerException at the first
     * field read.
     */
    public Profile(Product staff, int userId) throws Exception {
        if (userId == 0)
            throw new Exception("Передан неверный идентификатор пользователя.");
        this.userId = userId;
        // The fields are mapped by position, not by name: id goes to kind, slug to surname, sku to
        // email, barcode to phone, stock to level, quantity to rank, unitPrice to balance,
        // category to address, flagged to active, published to locked, brand to login,
        // productDescription to password, image to token, supplier and manufacturer to primary and
        // secondary, weight and volume to limit and spent, and notes to comment.
        this.kind = staff.id;
        this.displayName = staff.productName;
        // Because the Product constructors fill slug with the lower-cased name, surname becomes
        // that lower-cased text.
        this.surname = staff.slug;
        this.email = staff.sku;
        this.phone = staff.barcode;
        this.level = staff.stock;
        this.rank = staff.quantity;
        this.balance = staff.unitPrice;
        this.address = staff.category;
        this.active = staff.flagged;
        this.locked = staff.published;
        this.login = staff.brand;
        this.password = staff.productDescription;
        this.token = staff.image;
        this.primary = staff.supplier;
        this.secondary = staff.manufacturer;
        this.limit = staff.weight;
        this.spent = staff.volume;
        this.comment = staff.notes;
    }


}
