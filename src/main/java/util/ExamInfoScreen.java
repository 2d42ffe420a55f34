/*
 * Builds a summary screen for the test held in Main.test. It shows a hidden text block with the
 * session's start index, answer count, question count and duration, followed by one numbered link
 * per question whose state shows whether that question is answered. Selecting a link opens a
 * QuestionScreen at that index. Submit asks through SubmitPrompt and opens a ResultForm once
 * confirmed, and back re-shows the form that opened this screen. createQuestionLinks fills the
 * questionLinks array during construction, and onCommand later reads it to map the selected item
 * back to its index.
 */
package util;

import java.io.IOException;

import unnamed.Action;
import unnamed.ActionListener;
import unnamed.Alert;
import unnamed.Event;
import unnamed.Form;
import unnamed.HtmlBlock;
import unnamed.Image;
import unnamed.ItemGroup;
import unnamed.ItemLayout;
import unnamed.FlowLayout;
import unnamed.QuestionLink;
import unnamed.Transition;

public final class ExamInfoScreen
    extends Form
    implements ActionListener
{

    private final Form parent;

    private final Action backCommand = new Action("Tr\u1edf v\u1ec1");

    private final Action submitCommand = new Action("N\u1ed9p b\u00e0i");

    private QuestionLink[] questionLinks;

    public ExamInfoScreen(Form form)
    {
        super("Th\u00f4ng tin");
        parent = form;
        // Back is offered only when a parent exists, because onCommand calls parent.show() without
        // a null check.
        if(parent != null)
            addCommand(backCommand);
        addCommand(submitCommand);
        setLayout(new ItemLayout(2));
        // The text is assembled once in the constructor, so the figures do not change while this
        // screen stays open.
        Alert infoText = new Alert(" B\u1eaft \u0111\u1ea7u l\u00e0m t\u1eeb " + Main.test.getSession().getCurrentIndex() + " B\u1ea1n \u0111\u00e3 ho\u00e0n th\u00e0nh " + Main.test.getAnswers().length + "/" + Main.test.getQuestionCount() + " c\u00e2u trong " + Main.test.getSession().getDurationMinutes() + " ph\u00fat");
        infoText.setVisible(false);
        append(infoText);
        append(createQuestionLinks());
        HtmlBlock spacer = new HtmlBlock(null);
        spacer.setHtml("");
        append(spacer);
        setListener(this);
        setTicker(Transition.create(1, false, 1000));
        try
        {
        getIconItem().setImage(Image.load("/icontitle.png"));
        } catch (IOException e) {
			e.printStackTrace();
        }
        show();
    }

    public final void onCommand(Event event)
    {
        if(event.getCommand() == backCommand)
        {
            parent.setTicker(Transition.create(0, true, 1000));
            parent.show();
        }
        if(event.getCommand() == submitCommand)
        {
            SubmitPrompt submitprompt = new SubmitPrompt();
            if(submitprompt.getSubmitted())
                new ResultForm();
        }
        // Items are compared by identity, so a match at position i opens question i (zero-based);
        // passing true makes that screen build its ticker with a false flag.
        for(int i = 0; i < questionLinks.length; i++)
        {
            if(event.getItem() != questionLinks[i])
                continue;
            new QuestionScreen(i, true);
        }

        System.gc();
    }

    private ItemGroup createQuestionLinks()
    {
        int i = Main.test.getQuestionCount();
        questionLinks = new QuestionLink[i];
        // The link shows j + 1 and gets state 1 when answered, 0 otherwise; for example, an
        // answered first question gives QuestionLink(1, 1) at index 0.
        for(int j = 0; j < i; j++)
        {
            if(Main.test.getQuestions()[j].isAnswered())
                questionLinks[j] = new QuestionLink(j + 1, 1);
            else
                questionLinks[j] = new QuestionLink(j + 1, 0);
            questionLinks[j].setListener(this);
        }

        ItemGroup itemgroup = new ItemGroup(new FlowLayout());
        for(int l = 0; l < questionLinks.length; l++)
            itemgroup.append(questionLinks[l]);

        return itemgroup;
    }
}
