/*
 * Builds a quiz question from a JsonObject: the text from "x", the type from "tp", the right
 * answer from "k" parsed as an integer, and the answer texts from the members of "a". Only types
 * "bb" and "ph" read image addresses from "i". The chosen answer stays 0 until select is called.
 */
package unnamed;

public final class Question {
	private final String text;
	private final String type;
	private final int rightAnswer;
	private final TextHolder[] answers;
	private final String[] options;
	private int selected;

	Question(JsonObject data) {
		text = data.getValue("x").asString();
		type = data.getValue("tp").asString();
		// A value of "k" that is not a number throws NumberFormatException.
		rightAnswer = Integer.parseInt(data.getValue("k").asString());
		JsonObject texts = data.getValue("a");
		answers = new TextHolder[texts.size()];
		for(int i = 0; i < answers.length; i++) {
			// Every member of "a" must be a string; a member that is an object fails the cast.
			answers[i] = new TextHolder((String)texts.getItem(i));
		}
		// Any other type gets an empty object, so options is an empty array, never null.
		JsonObject images = type.equals("bb") || type.equals("ph") ? data.getValue("i") : new JsonObject();
		options = new String[images.size()];
		// If a member of "i" is an object rather than a string, copyInto throws
		// ArrayStoreException.
		images.getData().copyInto(options);
	}

	public final String getText() {
		return text;
	}

	public final String getType() {
		return type;
	}

	public final TextHolder[] getAnswers() {
		return answers;
	}

	// the addresses of a sign or picture question's images
	public final String[] getOptions() {
		return options;
	}

	// the chosen answer, from 1; none below
	public final int getSelected() {
		return selected;
	}

	public final void select(int answer) {
		selected = answer;
	}

	public final boolean isAnswered() {
		return selected > 0;
	}

	public final int getRightAnswer() {
		return rightAnswer;
	}
}
