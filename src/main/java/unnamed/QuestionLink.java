/*
 * A numbered, focusable box. State 1 sets its background to 0x99dd99, and the normal and focus
 * styles both get a margin of 1 and padding of 3 on all four sides, plus one shared border Range.
 */
package unnamed;

public final class QuestionLink extends Alert {
	public QuestionLink(int number, int state) {
		super(String.valueOf(number));
		focusable = true;
		if(state == 1) {
			style.background = 0x99dd99;
		}
		for(int side = 0; side < 4; side++) {
			style.margin[side] = 1;
			style.padding[side] = 3;
			focusStyle.margin[side] = 1;
			focusStyle.padding[side] = 3;
		}
		style.border = new Range(1, 1);
		focusStyle.border = style.border;
	}
}
