/*
 * Scores Main.test as it is built. It counts questions whose selected answer equals the right one,
 * then shows the escaped session name, the score, the duration and each question's right answer as
 * one HTML block. The two commands open a new main menu or the book list for another exam.
 */
package util;

import java.io.IOException;

import unnamed.Action;
import unnamed.ActionListener;
import unnamed.Event;
import unnamed.Form;
import unnamed.HtmlBlock;
import unnamed.HtmlEscape;
import unnamed.Image;
import unnamed.Question;

final class ResultForm
	extends Form
	implements ActionListener
{

	private final Action menuCommand = new Action("Menu");

	private final Action booksCommand = new Action("B\u1ed9 \u0111\u1ec1");

	ResultForm()
	{
		super("K\u1ebft qu\u1ea3");
		addCommand(menuCommand);
		addCommand(booksCommand);
		try
		{
			getIconItem().setImage(Image.load("/icontitle.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		Question questions[] = Main.test.getQuestions();
		int right = 0;
		StringBuffer answerKey = new StringBuffer();
		for(int i = 0; i < questions.length; i++)
		{
			if(questions[i].getSelected() == questions[i].getRightAnswer())
				right++;
			// Numbers are 1-based. With 5 questions, 1 of them matching, the text gives 1/5 and
			// five answer lines numbered 1 to 5.
			answerKey.append("C\u00e2u ").append(i + 1).append(": ").append(questions[i].getRightAnswer()).append("<br>");
		}
		HtmlBlock result = new HtmlBlock(null);
		// The name is escaped so characters such as < in it show as text. The other parts are
		// numbers and fixed markup built here.
		result.setHtml(HtmlEscape.escapeXml(Main.test.getSession().getName(), 0) + "<br>\u0110\u00fang " + right + "/" + questions.length + " c\u00e2u trong " + Main.test.getSession().getDurationMinutes() + " ph\u00fat<br>" + answerKey);
		append(result);
		setListener(this);
		show();
	}

	public final void onCommand(Event event)
	{
		if(event.getCommand() == menuCommand)
			new MainMenu();
		else
		if(event.getCommand() == booksCommand)
			new BookListForm(this);
	}
}
