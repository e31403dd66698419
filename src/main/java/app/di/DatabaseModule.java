/*
 * Empty module type; the DAO factories hold one and only null-check it.
 */
package app.di;

public class DatabaseModule {
}
