package app.db.converter;

import app.db.entity.Placement;

import e.e.d.c0.a;

/**
 * Token for Placement. fromJsonInfo builds its own anonymous equivalent instead.
 */
public final class InfoTypeToken extends a<Placement> {}
