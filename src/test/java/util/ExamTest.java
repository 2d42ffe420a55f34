package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Device.*;

import java.net.ServerSocket;

import javax.microedition.lcdui.TextBox;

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
        server("1.0.0");
        start();
        waitFor("MainMenu");
        new LicenseStore("luatgiaothongregistrs", 2).setActivated(true);
    }

    @Test
    public void eachTopicSetsTheOptionsAndTheStartList() throws Exception {
        press("Thi xe m\u00e1y");
        LicenseTestScreen screen = (LicenseTestScreen)waitFor("LicenseTestScreen");
        ChoiceList starts = LicenseTestScreen.getStartFromChoice(screen);
        choose(LicenseTestScreen.getTopicChoice(screen), 3);
        assertEquals(49, rows(starts));
        choose(starts, 2);
        assertEquals(0, starts.getSelectedIndex());
        fire(find("  Th\u1ee9 t\u1ef1"));
        choose(starts, 2);
        assertEquals(2, starts.getSelectedIndex());
        choose(LicenseTestScreen.getTopicChoice(screen), 0);
        choose(starts, 2);
        assertEquals(0, starts.getSelectedIndex());
        press("Tr\u1edf v\u1ec1");
        waitFor("MainMenu");
        press("Thi \u00f4 t\u00f4");
        screen = (LicenseTestScreen)waitFor("LicenseTestScreen");
        choose(LicenseTestScreen.getTopicChoice(screen), 1);
        assertEquals(143, rows(LicenseTestScreen.getStartFromChoice(screen)));
    }

    @Test
    public void orderedExamFromTheChosenStartIsAnsweredReviewedAndScored() throws Exception {
        press("Thi xe m\u00e1y");
        LicenseTestScreen screen = (LicenseTestScreen)waitFor("LicenseTestScreen");
        fire(first(CountField.class));
        while(!(Form.display.getCurrent() instanceof TextBox))
            Thread.sleep(50);
        ((TextBox)Form.display.getCurrent()).setString("Lan <An>");
        ((CountField)first(CountField.class)).commandAction(null, null);
        choose(LicenseTestScreen.getTopicChoice(screen), 1);
        fire(find("  Th\u1ee9 t\u1ef1"));
        choose(find(" 1 "), 4);
        choose(LicenseTestScreen.getStartFromChoice(screen), 2);
        press("B\u1eaft \u0110\u1ea7u");
        QuestionScreen question = (QuestionScreen)waitFor("QuestionScreen");
        assertEquals(5, Main.test.getQuestionCount());
        for(int i = 0; i < 5; i++)
            assertTrue(Main.test.getQuestions()[i].getText().startsWith("C\u00e2u " + (i + 3) + ":"));
        assertTrue(text().startsWith("C\u00e2u 1/5|  C\u00e2u 3:"));
        fire(question.answerItems[1]);
        fire(question.answerItems[0]);
        assertEquals(1, question.question.getCount());
        assertFalse(question.answerItems[1].isChecked());
        press("C\u00e2u sau");
        waitFor("QuestionScreen");
        assertTrue(text().startsWith("C\u00e2u 2/5"));
        key(49);
        question = (QuestionScreen)waitFor("QuestionScreen");
        assertTrue(text().startsWith("C\u00e2u 1/5") && question.answerItems[0].isChecked());
        key(-3);
        assertTrue(text().startsWith("C\u00e2u 1/5"));
        press("Xem b\u00e0i");
        waitFor("ExamInfoScreen");
        assertTrue(text(), text().contains("t\u1eeb 3 B\u1ea1n \u0111\u00e3 ho\u00e0n th\u00e0nh 1/5 c\u00e2u trong 1 ph\u00fat"));
        fire(find("5"));
        waitFor("QuestionScreen");
        press("C\u00e2u tr\u01b0\u1edbc");
        assertTrue(text().startsWith("C\u00e2u 4/5"));
        key(-4);
        key(51);
        assertTrue(text().startsWith("C\u00e2u 5/5"));
        press("N\u1ed9p b\u00e0i");
        waitFor("SubmitPrompt");
        press("Kh\u00f4ng");
        waitFor("QuestionScreen");
        press("N\u1ed9p b\u00e0i");
        press("C\u00f3");
        waitFor("ResultForm");
        Question first = Main.test.getQuestions()[0];
        assertTrue(text(), text().contains("<An> |\u0110\u00fang |" + (first.getRightAnswer() == 1 ? 1 : 0) + "/5 "));
        assertTrue(text().contains("C\u00e2u |5: |" + Main.test.getQuestions()[4].getRightAnswer()));
        press("B\u1ed9 \u0111\u1ec1");
        waitFor("BookListForm");
        fire(find("\u0110\u1ec1 2"));
        waitFor("ResultForm");
        assertEquals(10, Main.test.getQuestionCount());
        assertTrue(text().contains("C\u00e2u |10: |"));
        press("B\u1ed9 \u0111\u1ec1");
        Form books = waitFor("BookListForm");
        server(null);
        fire(find("\u0110\u1ec1 1"));
        waitFor("ErrorAlert");
        press("Tr\u1edf v\u1ec1");
        assertTrue(waitFor("BookListForm") == books);
        fire(find("\u0110\u1ec1 1"));
        waitFor("ErrorAlert");
        press("Th\u1eed l\u1ea1i");
        waitText("K\u1ebft n\u1ed1i m\u1ea1ng th\u1ea5t b\u1ea1i");
        assertNotSame(books, waitFor("BookListForm"));
    }

    @Test
    public void randomSignQuestionsGetTheirImages() throws Exception {
        press("Thi \u00f4 t\u00f4");
        LicenseTestScreen screen = (LicenseTestScreen)waitFor("LicenseTestScreen");
        choose(LicenseTestScreen.getTopicChoice(screen), 2);
        choose(find(" 1 "), 2);
        press("B\u1eaft \u0110\u1ea7u");
        QuestionScreen question = (QuestionScreen)waitFor("QuestionScreen");
        Question[] questions = Main.test.getQuestions();
        assertEquals(3, questions.length);
        assertTrue(questions[0].getType().equals("bb") && !questions[0].getText().equals(questions[1].getText()) && !questions[1].getText().equals(questions[2].getText()) && !questions[0].getText().equals(questions[2].getText()));
        for(int i = 0; i < 50 && QuestionScreen.getOptionLabels(question)[0].getImageData().getWidth() != 64; i++)
            Thread.sleep(100);
        assertEquals(64, QuestionScreen.getOptionLabels(question)[0].getImageData().getWidth());
    }

    @Test
    public void downloadCanBeCancelledAndRetriedAfterAFailure() throws Exception {
        server(null);
        ServerSocket silent = new ServerSocket(PORT);
        press("Thi xe m\u00e1y");
        waitFor("LicenseTestScreen");
        press("B\u1eaft \u0110\u1ea7u");
        press("H\u1ee7y");
        silent.close();
        Thread.sleep(300);
        press("B\u1eaft \u0110\u1ea7u");
        waitFor("ErrorAlert");
        server("1.0.0");
        press("Th\u1eed l\u1ea1i");
        waitFor("QuestionScreen");
        assertEquals(10, Main.test.getQuestionCount());
    }
}
