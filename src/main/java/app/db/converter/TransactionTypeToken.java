package app.db.converter;

import app.bill.model.StringPair;

import e.e.d.c0.a;

/**
 * Token for StringPair, used by fromJsonTransaction. The type argument survives erasure through
 * this subclass declaration.
 */
public final class TransactionTypeToken extends a<StringPair> {
}
