package app.db.converter;

import app.db.entity.Currency;

import e.e.d.c0.a;

/**
 * Token for Currency, used by fromJsonItemInfo with the l_2 decoder rather than TextHelpers.
 */
public final class ItemInfoTypeToken extends a<Currency> {

}
