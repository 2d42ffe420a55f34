/*
 * Turns a small subset of HTML into a flow of one item per word. Text between tags is split on
 * spaces and decoded, and each word becomes a plain unfocusable text item, or a link item when it
 * sits inside an anchor. br, br/ and p insert an element from ElementFactory, style blocks are
 * skipped, and a named anchor is recorded against the next word. openUrl starts a thread that runs
 * load; load hands the text to onMessage through CallbackOwner.send, and onMessage keeps the page
 * URL for resolveUrl before rebuilding the items.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

// a page of text, line breaks and links, laid out word by word
public final class HtmlBlock extends ItemGroup implements MessageListener {
	HtmlLink firstLink;
	private final DataSource source;
	private final Hashtable anchors = new Hashtable();
	private String url = "";

	public HtmlBlock(DataSource source) {
		super(new FlowLayout());
		this.source = source;
	}

	public final DataSource getDataSource() {
		return source;
	}

	/**
	 * Rebuilding holds the same lock as ItemGroup's arrange, paint and collect, so those never see
	 * a half-built item list.
	 */
	public final synchronized void setHtml(String html) {
		items.removeAllElements();
		anchors.clear();
		firstLink = null;
		String href = null;
		String anchor = null;
		HtmlLink root = null;
		int at = 0;
		while(at < html.length()) {
			int open = html.indexOf('<', at);
			// The text runs up to the next '<' or to the end; newlines become spaces so that they
			// split words too.
			String text = html.substring(at, open < 0 ? html.length() : open).replace('\n', ' ');
			at = open < 0 ? html.length() : html.indexOf('>', open) + 1;
			int from = 0;
			while(from < text.length()) {
				int space = text.indexOf(' ', from);
				// Each piece is trimmed and decoded; runs of spaces yield empty pieces, and the
				// length check below drops them.
				String word = decode(text.substring(from, space < 0 ? text.length() : space).trim());
				from = space < 0 ? text.length() : space + 1;
				if(word.length() > 0) {
					TextComponent item;
					if(href == null) {
						// Every word keeps a trailing space, so neighbouring items stay apart in
						// the flow.
						item = new TextComponent(word + " ");
						item.setFocusable(false);
					} else {
						item = new HtmlLink(word + " ", href, this, root, false);
						// The first word inside an anchor becomes the root, and every later word
						// of that anchor is built with the root and calls markRootExpanded on it.
						if(root == null) {
							root = (HtmlLink)item;
						} else {
							root.markRootExpanded();
						}
					}
					// A name attribute attaches only to the first word after its tag; a later
					// anchor with the same name replaces the entry.
					if(anchor != null) {
						anchors.put(anchor, item);
						anchor = null;
					}
					items.addElement(item);
				}
			}
			// The tag keeps its attributes, which is why the checks below use startsWith.
			String tag = open < 0 ? "" : html.substring(open + 1, at - 1).toLowerCase();
			if(tag.startsWith("style")) {
				// at lands on the '<' of the closing tag, so the next pass reads no text and
				// consumes "</style>" as a tag.
				at = html.indexOf("</style>", at);
			} else if(tag.equals("br") || tag.equals("br/") || tag.equals("p")) {
				items.addElement(ElementFactory.create());
			} else if(tag.startsWith("a ")) {
				// Attribute values are read from the tag in its original case, not from the
				// lower-cased copy.
				href = attribute(html.substring(open + 1, at - 1), "href=\"");
				anchor = attribute(html.substring(open + 1, at - 1), "name=\"");
				// Clearing root makes each new anchor start a link group of its own.
				root = null;
			} else if(tag.equals("/a")) {
				href = null;
			}
		}
		repaint();
	}

	/**
	 * The value runs from just after the name and its opening quote to the next double quote, and
	 * is then decoded; the result is null when the attribute is absent.
	 */
	private static String attribute(String tag, String name) {
		int start = tag.indexOf(name);
		return start < 0 ? null : decode(tag.substring(start + name.length(), tag.indexOf('"', start + name.length())));
	}

	/**
	 * For example, "a&lt;b" becomes "a<b": at index 1 "&lt;" matches, c becomes '<' and i skips
	 * ahead 3, so the next character read is 'b'. Other entities pass through as written.
	 */
	private static String decode(String text) {
		StringBuffer decoded = new StringBuffer();
		String[] names = {"&quot;", "&lt;", "&gt;", "&amp;"};
		for(int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			for(int n = 0; n < names.length; n++) {
				if(text.startsWith(names[n], i)) {
					c = "\"<>&".charAt(n);
					i += names[n].length() - 1;
					break;
				}
			}
			decoded.append(c);
		}
		return decoded.toString();
	}

	final String resolveUrl(String href) {
		int query = url.indexOf('?');
		if(href.startsWith("http:")) {
			return href;
		} else if(href.startsWith("?")) {
			return (query < 0 ? url : url.substring(0, query)) + href;
		} else if(href.startsWith("/")) {
			return url.substring(0, url.indexOf('/', 7)) + href;
		}
		return url.substring(0, url.lastIndexOf('/', query < 0 ? url.length() : query) + 1) + href;
	}

	/**
	 * The network read runs on a new thread, so the caller is not blocked.
	 */
	final void openUrl(final String target) {
		new Thread() {
			public void run() {
				load(new HttpSource(target));
			}
		}.start();
	}

	final void scrollToAnchor(String name) {
		Element target = (Element)anchors.get(name);
		if(target != null) {
			Form.current.setSelectedItem(target);
		}
	}

	// reads the page and hands it to the dispatch thread; a failed read shows as the page
	public final void load(HttpSource page) {
		String html;
		try {
			html = new String(page.read(), "UTF-8");
		} catch(IOException e) {
			// The page is still passed on after a failure, so url follows the address that was
			// tried.
			html = "K\u1ebft n\u1ed1i m\u1ea1ng th\u1ea5t b\u1ea1i. Vui l\u00f2ng th\u1eed l\u1ea1i.";
		}
		CallbackOwner.send(new MessageListener[] {this}, new Object[] {html, page});
	}

	/**
	 * The URL is stored first, so links on this page resolve against it when they are followed.
	 */
	public final void onMessage(String html, MessageSource page) {
		url = page.getUrl();
		setHtml(html);
	}
}
