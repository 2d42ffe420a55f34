/*
 * Drives whole exam flows on an activated install: the start list for each topic, an ordered exam
 * that is answered, reviewed, submitted and scored, random sign questions with images, and
 * cancelling and retrying a failed download. Before each test the MIDlet is brought to the main
 * menu and the license store is marked activated.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Device.*;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;

import unnamed.ChoiceList;
import unnamed.CountField;
import unnamed.Form;
import unnamed.LicenseStore;
import unnamed.Question;

public class ExamTest {
	@Before
	public void paid() throws Exception {
		menu();
		new LicenseStore("luatgiaothongregistrs", 2).setActivated(true);
	}

	@Test
	public void eachTopicSetsTheOptionsAndTheStartList() throws Exception {
		press("Thi xe máy");
		LicenseTestScreen screen = (LicenseTestScreen)waitFor("LicenseTestScreen");
		ChoiceList starts = LicenseTestScreen.getStartFromChoice(screen);
		// Topic 3 of the first test kind gives 49 start rows. Until ordered mode is fired the
		// start list stays at row 0, since TopicChangeListener enables it only for a nonzero topic
		// with the second mode selected.
		choose(LicenseTestScreen.getTopicChoice(screen), 3);
		assertEquals(49, rows(starts));
		choose(starts, 2);
		assertEquals(0, starts.getSelectedIndex());
		fire(find("  Thứ tự"));
		choose(starts, 2);
		assertEquals(2, starts.getSelectedIndex());
		// Topic 0 disables the start list again, so choosing in it leaves row 0.
		choose(LicenseTestScreen.getTopicChoice(screen), 0);
		choose(starts, 2);
		assertEquals(0, starts.getSelectedIndex());
		press("Trở về");
		waitFor("MainMenu");
		press("Thi ô tô");
		screen = (LicenseTestScreen)waitFor("LicenseTestScreen");
		choose(LicenseTestScreen.getTopicChoice(screen), 1);
		assertEquals(143, rows(LicenseTestScreen.getStartFromChoice(screen)));
	}

	@Test
	public void orderedExamFromTheChosenStartIsAnsweredReviewedAndScored() throws Exception {
		press("Thi xe máy");
		LicenseTestScreen screen = (LicenseTestScreen)waitFor("LicenseTestScreen");
		fire(first(CountField.class));
		// The name holds '<' and '>' so that the result form must escape it and still read as
		// "<An>".
		textBox().setString("Lan <An>");
		((CountField)first(CountField.class)).commandAction(null, null);
		choose(LicenseTestScreen.getTopicChoice(screen), 1);
		// Topic 1, ordered mode, count row 4 and start row 2 should give 5 questions beginning at
		// question 3.
		fire(find("  Thứ tự"));
		choose(find(" 1 "), 4);
		choose(LicenseTestScreen.getStartFromChoice(screen), 2);
		press("Bắt Đầu");
		QuestionScreen question = (QuestionScreen)waitFor("QuestionScreen");
		assertEquals(5, Main.test.getQuestionCount());
		// Questions follow on from the chosen start, so slot i holds question i + 3.
		for(int i = 0; i < 5; i++)
			assertTrue(Main.test.getQuestions()[i].getText().startsWith("Câu " + (i + 3) + ":"));
		assertTrue(text().startsWith("Câu 1/5|  Câu 3:"));
		// Firing answer 1 and then answer 0 leaves only the latter checked, with selected value 1.
		fire(question.answerItems[1]);
		fire(question.answerItems[0]);
		assertEquals(1, question.question.getSelected());
		assertFalse(question.answerItems[1].isChecked());
		press("Câu sau");
		waitFor("QuestionScreen");
		assertTrue(text().startsWith("Câu 2/5"));
		// After key 49 the screen shows question 1 again, with its answer still checked.
		key(49);
		question = (QuestionScreen)waitFor("QuestionScreen");
		assertTrue(text().startsWith("Câu 1/5") && question.answerItems[0].isChecked());
		key(-3);
		assertTrue(text().startsWith("Câu 1/5"));
		press("Xem bài");
		waitFor("ExamInfoScreen");
		// The review shows the start, 1 of 5 answered and 1 minute.
		assertTrue(text(), text().contains("từ 3 Bạn đã hoàn thành 1/5 câu trong 1 phút"));
		fire(find("5"));
		waitFor("QuestionScreen");
		press("Câu trước");
		assertTrue(text().startsWith("Câu 4/5"));
		key(-4);
		key(51);
		assertTrue(text().startsWith("Câu 5/5"));
		press("Nộp bài");
		waitFor("SubmitPrompt");
		// The first refusal returns to the questions; only the second submission, confirmed,
		// reaches the result.
		press("Không");
		waitFor("QuestionScreen");
		press("Nộp bài");
		press("Có");
		waitFor("ResultForm");
		Question first = Main.test.getQuestions()[0];
		// Only question 1 was answered, with 1, so the score is 1/5 when 1 is right and 0/5
		// otherwise.
		assertTrue(text(), text().contains("<An> |Đúng |" + (first.getRightAnswer() == 1 ? 1 : 0) + "/5 "));
		assertTrue(text().contains("Câu |5: |" + Main.test.getQuestions()[4].getRightAnswer()));
		press("Bộ đề");
		waitFor("BookListForm");
		// Choosing a book goes straight to the result form, here with 10 questions.
		fire(find("Đề 2"));
		waitFor("ResultForm");
		assertEquals(10, Main.test.getQuestionCount());
		assertTrue(text().contains("Câu |10: |"));
		press("Bộ đề");
		Form books = waitFor("BookListForm");
		// With the server stopped, choosing a book fails. Going back returns to the same list
		// form, while retry builds a new one whose own list load also fails.
		server(null);
		fire(find("Đề 1"));
		waitFor("ErrorAlert");
		press("Trở về");
		assertTrue(waitFor("BookListForm") == books);
		fire(find("Đề 1"));
		waitFor("ErrorAlert");
		press("Thử lại");
		waitText("Kết nối mạng thất bại");
		assertNotSame(books, waitFor("BookListForm"));
	}

	@Test
	public void randomSignQuestionsGetTheirImages() throws Exception {
		press("Thi ô tô");
		LicenseTestScreen screen = (LicenseTestScreen)waitFor("LicenseTestScreen");
		// Topic 2 with count row 2 should give 3 questions of type "bb" with distinct texts.
		choose(LicenseTestScreen.getTopicChoice(screen), 2);
		choose(find(" 1 "), 2);
		press("Bắt Đầu");
		QuestionScreen question = (QuestionScreen)waitFor("QuestionScreen");
		Question[] questions = Main.test.getQuestions();
		assertEquals(3, questions.length);
		assertTrue(questions[0].getType().equals("bb") && !questions[0].getText().equals(questions[1].getText()) && !questions[1].getText().equals(questions[2].getText()) && !questions[0].getText().equals(questions[2].getText()));
		// Option images load on a background thread, so the test polls up to 5 s for the 64-pixel
		// width.
		for(int i = 0; i < 50 && QuestionScreen.getOptionLabels(question)[0].getImageData().getWidth() != 64; i++)
			Thread.sleep(100);
		assertEquals(64, QuestionScreen.getOptionLabels(question)[0].getImageData().getWidth());
	}

	@Test
	public void downloadCanBeCancelledAndRetriedAfterAFailure() throws Exception {
		server(null);
		// A socket that never answers keeps the download pending so it can be cancelled. After the
		// socket closes and the server restarts, retry loads 10 questions.
		ServerSocket silent = new ServerSocket(PORT);
		press("Thi xe máy");
		waitFor("LicenseTestScreen");
		press("Bắt Đầu");
		press("Hủy");
		silent.close();
		Thread.sleep(300);
		press("Bắt Đầu");
		waitFor("ErrorAlert");
		server("1.0.0");
		press("Thử lại");
		waitFor("QuestionScreen");
		assertEquals(10, Main.test.getQuestionCount());
	}
}
