/*
 * Empty module type; the factories that hold one only check it for null.
 */
package app.di;

public class AppModule {
}
