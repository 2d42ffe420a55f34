/*
 * Reads questions from its session on every call and remembers the index last fetched, which
 * nextIndex and previousIndex step from, clamped to the ends: with 10 questions, 9 gives 9 next
 * and 0 gives 0 previous.
 */
package unnamed;

import java.util.Vector;

// the exam that arrived, and the question last shown
public final class Exam {
	private final ExamSession session;
	private int current;

	public Exam(ExamSession session) {
		this.session = session;
	}

	public final ExamSession getSession() {
		return session;
	}

	public final Question[] getQuestions() {
		return session.getQuestions();
	}

	public final int getQuestionCount() {
		return getQuestions().length;
	}

	public final Question getQuestion(int index) {
		current = index;
		return getQuestions()[index];
	}

	/**
	 * Answered questions in their original order.
	 */
	public final Question[] getAnswers() {
		Vector answered = new Vector();
		for(int i = 0; i < getQuestionCount(); i++) {
			if(getQuestions()[i].isAnswered()) {
				answered.addElement(getQuestions()[i]);
			}
		}
		Question[] result = new Question[answered.size()];
		answered.copyInto(result);
		return result;
	}

	public final int nextIndex() {
		return Math.min(current + 1, getQuestionCount() - 1);
	}

	public final int previousIndex() {
		return Math.max(current - 1, 0);
	}
}
