/*
 * Holds a one-element int array in a public static field whose elements callers can change.
 */
package app.resources;

public final class ResourceIds {
  public static final int[] ids = new int[] {2130969184};
}
