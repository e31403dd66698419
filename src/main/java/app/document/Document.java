/*
 * A mutable container whose public list of Element2 objects starts empty.
 */
package app.document;

import app.document.element.Element2;

import java.util.ArrayList;
import java.util.List;

public class Document {
    public List<Element2> elements = new ArrayList<>();
}
