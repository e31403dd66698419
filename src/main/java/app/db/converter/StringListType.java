package app.db.converter;

import e.e.d.c0.a;

import java.util.List;

/**
 * The String element type stays in the superclass signature. It is read by fromJsonStrings.
 */
public final class StringListType extends a<List<String>> {
}
