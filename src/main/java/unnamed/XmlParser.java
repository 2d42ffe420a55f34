/*
 * Builds an XmlNode tree in one pass, using a stack of open elements. Characters outside tags go
 * to the element on top of the stack. A start tag adds a child to that element and is pushed
 * unless it ends with "/". A closing tag pops the top without checking its name. An element opened
 * when the stack is empty becomes the document, and text before it is dropped. parse throws
 * IOException when no element was found.
 */
package unnamed;

import java.io.IOException;
import java.util.Stack;

// elements and their text; declarations, comments and attributes are passed over
public final class XmlParser {
	private XmlNode document;

	public final void parse(XmlInput in) throws IOException {
		Stack open = new Stack();
		StringBuffer tag = null;
		for(int c; (c = in.read()) >= 0;) {
			if(c == '<') {
				tag = new StringBuffer();
			} else if(tag == null) {
				if(!open.isEmpty()) {
					((XmlNode)open.peek()).text.append((char)c);
				}
			} else if(c != '>') {
				tag.append((char)c);
			} else {
				String name = tag.toString();
				tag = null;
				if(name.startsWith("/")) {
					open.pop();
				} else if(!name.startsWith("?") && !name.startsWith("!")) {
					int end = name.indexOf(' ');
					// The name stops at the first space, so any attributes are left out of the
					// node.
					XmlNode node = new XmlNode(end < 0 ? name : name.substring(0, end));
					if(open.isEmpty()) {
						document = node;
					} else {
						((XmlNode)open.peek()).children.addElement(node);
					}
					if(!name.endsWith("/")) {
						open.push(node);
					}
				}
			}
		}
		if(document == null) {
			throw new IOException("no document");
		}
	}

	public final XmlNode getDocument() {
		return document;
	}
}
