/*
 * Simple XML visitor that, when writing, drops the class attribute from elements named Domain or
 * BasePayment; reading leaves nodes untouched.
 */
package app.xml.serial;

import org.simpleframework.xml.strategy.Type;
import org.simpleframework.xml.strategy.Visitor;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.NodeMap;
import org.simpleframework.xml.stream.OutputNode;

public final class ClassAttributeVisitor implements Visitor {
    @Override
    public void read(Type type, NodeMap<InputNode> node) {

    }

    @Override
    public void write(Type type, NodeMap<OutputNode> node) {
        if ("Domain".equals(node.getName()) || "BasePayment".equals(node.getName()))
            node.remove("class");
    }
}
