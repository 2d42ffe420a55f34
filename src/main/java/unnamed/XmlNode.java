/*
 * An element of a parsed XML tree: its name, its child elements in document order, and the text
 * found directly inside it. getChild returns the first child with a matching name, or null, and
 * getText trims surrounding whitespace.
 */
package unnamed;

import java.util.Vector;

public final class XmlNode {
	final String name;
	final Vector children = new Vector();
	final StringBuffer text = new StringBuffer();

	XmlNode(String name) {
		this.name = name;
	}

	public final XmlNode getChild(String name) {
		for(int i = 0; i < children.size(); i++) {
			XmlNode child = (XmlNode)children.elementAt(i);
			if(child.name.equals(name)) {
				return child;
			}
		}
		return null;
	}

	public final String getText() {
		return text.toString().trim();
	}
}
