package unnamed;

import java.util.Enumeration;
import java.util.Vector;

final class HtmlLink extends TextComponent implements ActionListener
{

	// A link that may consist of several parts; the parts hang below the root link

	String href;

	private HtmlBlock page;// The HtmlBlock to which this node belongs

	Vector children; // The children of this node

	HtmlLink parent; // The parent of this node

	boolean inNewWindow;// A boolean indicating whether this node's href should
	// be opened in a new window

	private boolean rootMarked; // Set on the root by markRootExpanded()

	HtmlLink(String text, String href, HtmlBlock p, HtmlLink parent, boolean inNewWindow)
	{
		super(text);
		setStyleName("HTMLLink");
		this.href = href;
		this.page = p;
		this.parent = parent;
		this.inNewWindow = inNewWindow;

		setDecorated(false);

		// Set this as a listener
		setListener(this);

		getFocusStyle().setFont(getStyle().getFont());

		// A child adds itself to its parent's children so the root can highlight every part
		// together. Only the root takes focus.
		if (parent != null)
		{
			// Only the root of the tree is focusable
			setFocusable(false);

			// We need a new Vector
			if (parent.children == null)
				parent.children = new Vector();

			parent.children.addElement(this);

		}
		// The first link constructed for the page, root or child, becomes firstLink.
		if (p.firstLink == null)
			p.firstLink = this;
	}

	protected final void expand()
	{
		setExpanded(true);
	}

	protected final void collapse()
	{
		setExpanded(false);
	}

	/**
	 * Children are highlighted and repainted first. The root's decoration changes only if
	 * markRootExpanded() was called on it.
	 */
	private void setExpanded(boolean flag)
	{
		// I should only be doing this from the root
		if (parent != null)
			return;

		// Apply to my children
		if (children != null)
		{
			// Get an enumeration of children
			Enumeration ch = children.elements();

			// Children first
			while (ch.hasMoreElements())
			{
				HtmlLink h = (HtmlLink) ch.nextElement();
				h.setHighlighted(flag);
				h.repaint();

			}
		}
		// Now apply to self
		if (rootMarked)
		{
			getDecoration().setActive(flag);
			getDecoration().refresh();
		}
	}

	final void markRootExpanded()
	{
		if (parent == null)
			rootMarked = true;
	}

	/*
	 * Handle the action event on this item
	 */

	public final void onCommand(Event event)
	{

		boolean processLink = true;

		// With a data source present, the link is only handled if it is streamed
		DataSource source = null;
		if (page.getDataSource() != null)
		{
			source = page.getDataSource();

			// The resolved URL here is not used. With a data source, the link is followed only
			// when isStreamed() is true.
			page.resolveUrl(href);
			processLink = source.isStreamed();
		}

		if (processLink)
		{
			// Hrefs starting with # scroll to an anchor in this page. Others are resolved against
			// the page and opened.
			if (!href.startsWith("#"))
				page.openUrl(page.resolveUrl(href));
			else
			{
				// Jump to the anchor inside this document
				String linkId = href.substring(1);
				page.scrollToAnchor(linkId);
			}
		}
	}

}
