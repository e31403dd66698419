/*
 * Empty class with no members; it declares nothing to provide.
 */
package app.di;

public class ProvidersModule2 {
}
