/*
 * A list entry holding one focusable label with an icon; if the icon fails to load the label keeps
 * no image, and url is kept for callers.
 */
package unnamed;

import java.io.IOException;

public final class Entry extends ItemGroup {
	public final Element item;
	private final String url;

	public Entry(String name, String icon, Object data, String url) {
		super(new ItemLayout(2));
		LabelItem label = new LabelItem(name);
		try {
			label.setImage(Image.load(icon));
		} catch(IOException e) {
			e.printStackTrace();
		}
		label.setFocusable(true);
		item = label;
		this.url = url;
		append(label);
	}

	public final String getUrl() {
		return url;
	}
}
