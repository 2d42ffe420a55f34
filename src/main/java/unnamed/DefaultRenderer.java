/*
 * Draws and sizes every element kind of the toolkit, with Element holding one shared instance.
 * Text elements pass through measureLayerBounds at arrange time, which sets their width, and
 * through paintLayer, paintHighlight and paintOverlay at paint time, all built on the lines
 * splitter. Margins sit outside the box and padding inside it, with index 0 top, 1 left, 2 bottom
 * and 3 right.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

// the look of the toolkit: paints and measures its components
final class DefaultRenderer extends ScrollBarRenderer {
	/**
	 * Unknown style names leave the style as it is; each known name sets only the fields listed.
	 */
	final void applyStyle(Element element, String name) {
		Style style = element.style;
		if(name.equals("HTMLLink")) {
			style.fontColor = 0x0000cc;
		} else if(name.equals("TextAlert")) {
			style.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		} else if(name.equals("LableThuPhap")) {
			style.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD | Font.STYLE_ITALIC, Font.SIZE_MEDIUM);
			style.fontColor = 0xf8002f;
		} else if(name.equals("Scroll")) {
			style.background = 0xe0e0e0;
			style.padding[1] = 2;
			style.padding[3] = 2;
		} else if(name.equals("ScrollThumb")) {
			style.background = 0x3366cc;
		}
	}

	public final void paintTrack(Graphics g, Track target) {
		g.setColor(0xf0f0f0);
		g.fillRect(target.x, target.y, target.width, target.height);
		paintBorder(g, target);
		paintThumb(g, target);
	}

	public final void paintThumb(Graphics g, Track target) {
		Range thumb = measureThumb(target);
		// Thumb start and size go on as fractions of the content height: scroll 100, view 200 and
		// content 800 give 0.125 and 0.25.
		layoutVertical(g, target, (float)thumb.getWidth() / target.content, (float)thumb.getHeight() / target.content);
	}

	public final void paintBorder(Graphics g, Track target) {
		g.setColor(0x808080);
		// Border strip on the track's left edge, as wide as the border Range's width.
		g.fillRect(target.x, target.y, measureBorder(target).getWidth(), target.height);
	}

	public final Range measureTrack(Track target) {
		// Track width is the inset plus a border on each side; its height is the view.
		return new Range(getVerticalInset() + 2 * measureBorder(target).getWidth(), target.view);
	}

	// where the view starts in the content, and how much of it shows
	public final Range measureThumb(Track target) {
		return new Range(target.scroll, target.view);
	}

	public final Range measureBorder(Track target) {
		return target.getStyle().getBorder();
	}

	public final void paintButton(Graphics g, Button panel) {
		Range size = measureButton(panel);
		g.setColor(panel.getLayoutStyle().getBackground());
		g.fillRect(panel.x, panel.y, size.getWidth(), size.getHeight());
	}

	public final Range measureButton(Button panel) {
		return new Range(panel.width, panel.height);
	}

	public final void paintArrow(Graphics g, Arrow target) {
		Range end = measureArrowEnd(target);
		g.setColor(0x404040);
		// Top corners at a quarter and three quarters of the width, a third down, tip at the
		// middle two thirds down: 12 by 12 gives (3,4), (9,4) and (6,8).
		g.fillTriangle(target.x + target.width / 4, target.y + target.height / 3, target.x + target.width * 3 / 4, target.y + target.height / 3, target.x + end.getWidth(), target.y + end.getHeight());
	}

	public final Range measureArrow(Arrow target) {
		return new Range(target.width, target.width);
	}

	// the tip of the arrow, from its top left corner
	public final Range measureArrowEnd(Arrow target) {
		return new Range(target.width / 2, target.height * 2 / 3);
	}

	public final void paintLayer(Graphics g, Alert target) {
		Style style = target.getLayoutStyle();
		Range box = measureLayerBounds(target, true);
		int x = target.x + style.margin[1];
		int y = target.y + style.margin[0];
		// A background of -1 means none is filled.
		if(style.background != -1) {
			g.setColor(style.background);
			g.fillRect(x, y, box.getWidth(), box.getHeight());
		}
		if(style.border != null) {
			g.setColor(0x808080);
			g.drawRect(x, y, box.getWidth() - 1, box.getHeight() - 1);
		}
		x += style.padding[1];
		y += style.padding[0];
		int room = box.getWidth() - style.padding[1] - style.padding[3];
		if(target.image != null) {
			g.drawImage(target.image, x, y);
			x += target.image.getWidth() + 2;
			room -= target.image.getWidth() + 2;
		}
		// Disabled elements draw their text in grey.
		g.setColor(target.enabled ? style.fontColor : 0x999999);
		g.setFont(style.font);
		Vector lines = lines(target, room);
		for(int i = 0; i < lines.size(); i++) {
			g.drawString((String)lines.elementAt(i), x, y + i * style.font.getHeight());
		}
	}

	public final void paintHighlight(Graphics g, Alert target) {
		Range box = measureLayerBounds(target, true);
		g.setColor(target.focusStyle.background);
		// Uses the unfocused style's margins with the focus style's colour.
		g.fillRect(target.x + target.style.margin[1], target.y + target.style.margin[0], box.getWidth(), box.getHeight());
	}

	// the marks that some texts carry: a check box, a link's underline
	public final void paintOverlay(Graphics g, Alert target) {
		Style style = target.getLayoutStyle();
		int x = target.x + style.margin[1];
		g.setColor(0x404040);
		if(target instanceof AnswerItem) {
			// Centres the 10-pixel box on the first text line.
			int y = target.y + style.padding[0] + (style.font.getHeight() - 10) / 2;
			g.drawRect(x + 2, y, 9, 9);
			if(((AnswerItem)target).checked) {
				g.fillRect(x + 4, y + 2, 6, 6);
			}
		} else if(target instanceof TextComponent && (((TextComponent)target).decorated || ((TextComponent)target).active)) {
			// Underline sits one pixel above the bottom padding and margin, spanning the width
			// between the side margins.
			int y = target.y + target.height - style.padding[2] - style.margin[2] - 1;
			g.setColor(style.fontColor);
			g.drawLine(x, y, x + target.width - style.margin[1] - style.margin[3] - 1, y);
		}
	}

	public final Range measureLayerBounds(Alert target, boolean forPaint) {
		Style style = target.getLayoutStyle();
		int marginWidth = style.margin[1] + style.margin[3];
		int marginHeight = style.margin[0] + style.margin[2];
		// At paint time arrange has already set the size, so only the margins are removed.
		if(forPaint) {
			return new Range(target.width - marginWidth, target.height - marginHeight);
		}
		// A percentage size scales the available width that arrange left in target.width before
		// the text is measured, so wrapping uses the scaled width: 200 available at 50 gives 100,
		// whatever the text.
		if(target.size > 0) {
			target.width = target.width * target.size / 100;
		}
		Range content = measureLayer(target);
		// Without a size, width shrinks to the widest line plus padding and margins.
		int width = target.size > 0 ? target.width : content.getWidth() + style.padding[1] + style.padding[3] + marginWidth;
		return new Range(width, content.getHeight() + style.padding[0] + style.padding[2] + marginHeight);
	}

	// the text's lines and the image beside them, in the room that the element has
	public final Range measureLayer(Alert target) {
		Style style = target.getLayoutStyle();
		int room = target.width - style.padding[1] - style.padding[3] - style.margin[1] - style.margin[3];
		int width = 0;
		int height = 0;
		if(target.image != null) {
			width = target.image.getWidth() + 2;
			height = target.image.getHeight();
		}
		Vector lines = lines(target, room - width);
		int textWidth = 0;
		for(int i = 0; i < lines.size(); i++) {
			textWidth = Math.max(textWidth, style.font.stringWidth((String)lines.elementAt(i)));
		}
		// Empty text still counts as one line, one font height tall.
		return new Range(width + textWidth, Math.max(height, lines.size() * style.font.getHeight()));
	}

	/**
	 * Splits on newlines, then, when wrapping, packs space-separated words greedily into room; a
	 * word wider than room keeps a line to itself and is never broken. With room for "one two" but
	 * not "one two three", that paragraph gives "one two" and "three".
	 */
	private static Vector lines(Alert target, int room) {
		Font font = target.getLayoutStyle().font;
		Vector lines = new Vector();
		String text = target.text;
		int start = 0;
		while(true) {
			int end = text.indexOf('\n', start);
			String paragraph = text.substring(start, end < 0 ? text.length() : end);
			if(!target.wrapping) {
				lines.addElement(paragraph);
			} else {
				String line = "";
				int from = 0;
				while(from <= paragraph.length()) {
					int space = paragraph.indexOf(' ', from);
					String word = paragraph.substring(from, space < 0 ? paragraph.length() : space);
					String longer = from == 0 ? word : line + " " + word;
					// The trim check keeps leading spaces from emitting an empty line.
					if(from > 0 && font.stringWidth(longer) > room && line.trim().length() > 0) {
						lines.addElement(line);
						longer = word;
					}
					line = longer;
					from = space < 0 ? paragraph.length() + 1 : space + 1;
				}
				lines.addElement(line);
			}
			if(end < 0) {
				return lines;
			}
			start = end + 1;
		}
	}
}
