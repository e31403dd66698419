/*
 * Empty module type. The providers here hold an instance of it and only null-check it.
 */
package app.di;

public class ProvidersModule {}
