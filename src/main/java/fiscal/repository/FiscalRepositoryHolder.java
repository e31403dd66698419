/*
 * Declares an empty class with no fields or methods.
 */
package fiscal.repository;

public class FiscalRepositoryHolder {
}
