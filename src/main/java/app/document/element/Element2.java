/*
 * Empty abstract base that lets element kinds share one list.
 */
package app.document.element;

public abstract class Element2 {
}
