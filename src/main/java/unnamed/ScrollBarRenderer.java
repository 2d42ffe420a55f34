/*
 * Lays out scroll bars for an owner element, leaving painting and measuring to subclasses. Four
 * Button elements (vertical track and thumb, horizontal track and thumb) are created lazily and
 * share their style names with the stylesheet. layoutVertical and layoutHorizontal compute the
 * bar's outer bounds from the owner, its border and the inset. layoutPair then places the track
 * inside those bounds less its margins, and places the thumb inside the track. The inset getters
 * also create the elements on first use, so they may be called before any layout.
 */
package unnamed;

public abstract class ScrollBarRenderer {

	private Element       scroll;
	private Element       horizontalScroll;
	private Element       scrollThumb;
	private Element       horizontalScrollThumb;
	private long          repeatDelay                   = 50;
	private int           trackColor                    = 0x77000000;
	private int           thumbColor                    = 0xCCCCCC;
	private boolean       fadeEnabled                   = true;
	private int           thickness                     = 150;
	/**
	 * Three empty slots, returned by getLayers as the same array, so callers that fill it share
	 * it.
	 */
	private Image[]       layers                        = new Image[3];
	private int           scrollOffset                  = 0;
	private boolean       autoHide                      = true;
	private boolean       smoothScroll                  = true;

	public void attachElement(Element widget) {
	}

	/**
	 * Subclasses supply painting and measuring; none of the final methods below call these.
	 */
	public abstract void paintTrack(Graphics g, Track target);

	public abstract void paintThumb(Graphics g, Track target);

	public abstract void paintArrow(Graphics g, Arrow target);

	public abstract void paintButton(Graphics g, Button panel);

	public abstract void paintBorder(Graphics g, Track target);

	public abstract void paintLayer(Graphics g, Alert target);

	public abstract void paintHighlight(Graphics g, Alert target);

	public abstract void paintOverlay(Graphics g, Alert target);

	public abstract Range measureTrack(Track target);

	public abstract Range measureThumb(Track target);

	public abstract Range measureButton(Button panel);

	public abstract Range measureArrow(Arrow target);

	public abstract Range measureBorder(Track target);

	public abstract Range measureLayerBounds(Alert target, boolean forPaint);

	public abstract Range measureLayer(Alert target);

	public abstract Range measureArrowEnd(Arrow target);

	public final void layoutVertical(Graphics g, Element owner, float contentPercent, float thumbLength) {
		if (scroll == null) {
			initScrollElements();
		}

		int startOffset = 0;
		if (owner.getStyle().getBorder() != null) {
			startOffset = owner.getStyle().getBorder().getWidth();
		}

		// Vertical bar sits at the right edge unless the owner is inverted, then at the left.
		// Example: x 10, width 200, inset 8, border 2 gives 10 + 192 - 2 = 200.
		int right = (!owner.isInverted() ? (owner.getX() + (owner.getWidth() - getVerticalInset()) - startOffset) : (owner.getX() + startOffset));

		layoutPair(g, owner, contentPercent, thumbLength, true, right, owner.getY(), getVerticalInset(), owner.getHeight(), scroll, scrollThumb);
	}

	public final void layoutHorizontal(Graphics g, Element owner, float contentPercent, float thumbLength) {
		if (horizontalScroll == null) {
			initScrollElements();
		}

		int startOffset = 0;
		if (owner.getStyle().getBorder() != null) {
			startOffset = owner.getStyle().getBorder().getWidth();
		}

		// Horizontal bar spans the owner's full width and sits at its bottom, raised by the inset
		// and the border width.
		layoutPair(g, owner, contentPercent, thumbLength, false, owner.getX(), (owner.getY() + owner.getHeight()) - getHorizontalInset() - startOffset, owner.getWidth(), getHorizontalInset(), horizontalScroll, horizontalScrollThumb);
	}

	// Places the track inside the given bounds (minus its margins), then the thumb inside the track.
	// Margin sides: 0 = top, 1 = left, 2 = bottom, 3 = right.
	private static void layoutPair(Graphics g, Element owner, float percent, float thumbLength, boolean vertical, int x, int y, int width, int height, Element scroll, Element scrollThumb) {
		Style scrollStyle = scroll.getLayoutStyle();
		Style scrollThumbStyle = scrollThumb.getLayoutStyle();

		int scrollX = x + scrollStyle.getMargin(owner.isInverted(), 1);
		int scrollY = y + scrollStyle.getMargin(false, 0);
		int scrollW = width - (scrollStyle.getMargin(owner.isInverted(), 1) + scrollStyle.getMargin(owner.isInverted(), 3));
		int scrollH = height - (scrollStyle.getMargin(false, 0) + scrollStyle.getMargin(false, 2));

		scroll.setX(scrollX);
		scroll.setY(scrollY);
		scroll.setWidth(scrollW);
		scroll.setHeight(scrollH);

		// The clip is captured before the track's apply and restored before and after the thumb's
		// apply. This way the thumb starts from the caller's clip, and the caller gets it back.
		int cachedClipX = g.getClipX();
		int cachedClipY = g.getClipY();
		int cachedClipW = g.getClipWidth();
		int cachedClipH = g.getClipHeight();
		scroll.apply(g);

		int thumbX = scrollX + scrollThumbStyle.getMargin(owner.isInverted(), 1);
		int thumbY = scrollY + scrollThumbStyle.getMargin(false, 0);
		int thumbW = scrollW - (scrollThumbStyle.getMargin(owner.isInverted(), 1) + scrollThumbStyle.getMargin(owner.isInverted(), 3));
		int thumbH = scrollH - (scrollThumbStyle.getMargin(false, 0) + scrollThumbStyle.getMargin(false, 2));
		int thumbSize;
		int thumbOffset;
		if (vertical) {
			// Size and offset scale with the owner's size, not the track's, and the size gets 2
			// extra pixels. Example: height 300, thumbLength 0.25, percent 0.5 gives a size of 77
			// at an offset of 150.
			thumbSize = (int) (owner.getHeight() * thumbLength) + 2;
			thumbOffset = (int) (owner.getHeight() * percent);
		} else {
			thumbSize = (int) (owner.getWidth() * thumbLength) + 2;
			thumbOffset = (int) (owner.getWidth() * percent);
		}

		if (vertical) {
			scrollThumb.setX(thumbX);
			scrollThumb.setY(thumbY + thumbOffset);
			scrollThumb.setWidth(thumbW);
			scrollThumb.setHeight(thumbSize);
		} else {
			scrollThumb.setX(thumbX + thumbOffset);
			scrollThumb.setY(thumbY);
			scrollThumb.setWidth(thumbSize);
			scrollThumb.setHeight(thumbH);
		}

		g.setClip(cachedClipX, cachedClipY, cachedClipW, cachedClipH);
		scrollThumb.apply(g);
		g.setClip(cachedClipX, cachedClipY, cachedClipW, cachedClipH);
	}

	/**
	 * The last setColor wins: the active background while pressed, otherwise thumbColor.
	 */
	public final void applyBackground(Graphics g, Element target) {
		final Style style = target.getStyle();
		g.setColor(style.getBackground());
		if (target.isPressed()) {
			g.setColor(style.getActiveBackground());
		} else {
			g.setColor(thumbColor);
		}
	}

	/**
	 * Width of the vertical bar: left plus right margin and padding of the "Scroll" style, read as
	 * not inverted. Example: margins 1 + 1 and padding 3 + 3 give 8.
	 */
	public final int getVerticalInset() {
		if (scroll == null) {
			initScrollElements();
		}
		Style scrollStyle = scroll.getStyle();
		return (scrollStyle.getMargin(false, 1) + scrollStyle.getMargin(false, 3)) + (scrollStyle.getPadding(false, 1) + scrollStyle.getPadding(false, 3));
	}

	/**
	 * Height of the horizontal bar: top plus bottom margin and padding of the "HorizontalScroll"
	 * style.
	 */
	public final int getHorizontalInset() {
		if (horizontalScroll == null) {
			initScrollElements();
		}
		Style horizontalScrollStyle = horizontalScroll.getStyle();
		return (horizontalScrollStyle.getMargin(false, 0) + horizontalScrollStyle.getMargin(false, 2)) + (horizontalScrollStyle.getPadding(false, 0) + horizontalScrollStyle.getPadding(false, 2));
	}

	public final int getTrackColor() {
		return trackColor;
	}

	public final boolean isFadeEnabled() {
		return fadeEnabled;
	}

	public final int getThickness() {
		return thickness;
	}

	public final Image[] getLayers() {
		return layers;
	}

	public final long getRepeatDelay() {
		return repeatDelay;
	}

	/**
	 * Each call replaces all four elements, so earlier positions and sizes are lost until the next
	 * layout. Both lazy checks test only one element, which is enough because all four are created
	 * together.
	 */
	private void initScrollElements() {
		scroll = new Button();
		scroll.setStyleName("Scroll");
		horizontalScroll = new Button();
		horizontalScroll.setStyleName("HorizontalScroll");
		scrollThumb = new Button();
		scrollThumb.setStyleName("ScrollThumb");
		horizontalScrollThumb = new Button();
		horizontalScrollThumb.setStyleName("HorizontalScrollThumb");
	}

	public final void resetElements() {
		initScrollElements();
	}

	public final boolean isAutoHide() {
		return autoHide;
	}

	public final boolean isSmoothScroll() {
		return smoothScroll;
	}

}
