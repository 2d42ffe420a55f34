/*
 * Shows one question from Main.test: a title with its position over the total, hidden question
 * text, a row of numbered option labels for "ph" and "bb" types, and one checkable answer item per
 * answer. Checking an answer stores its one-based number on the Question, unchecking stores -1,
 * and every other answer item is cleared, so at most one stays checked. Commands open a new
 * QuestionScreen at the index from nextIndex or previousIndex, the ExamInfoScreen summary, or
 * submission through SubmitPrompt. handleKeyPressed sends keys into the same onCommand. For image
 * types an ItemUpdater thread runs under a header busy indicator, which is stopped whenever the
 * screen is left.
 */
package util;

import java.io.IOException;

import unnamed.Action;
import unnamed.ActionListener;
import unnamed.Alert;
import unnamed.AnswerItem;
import unnamed.Event;
import unnamed.Form;
import unnamed.FlowLayout;
import unnamed.GridLayout;
import unnamed.HtmlBlock;
import unnamed.Image;
import unnamed.ItemGroup;
import unnamed.ItemLayout;
import unnamed.LabelItem;
import unnamed.NetworkWaitTask;
import unnamed.Question;
import unnamed.Transition;

public class QuestionScreen
    extends Form
    implements ActionListener
{

    public final Question question;

    public final AnswerItem answerItems[];

    private final LabelItem optionLabels[];

    private NetworkWaitTask loadingIndicator;

    private static final Action nextCommand = new Action("C\u00e2u sau");
    private static final Action submitCommand = new Action("N\u1ed9p b\u00e0i");
    private static final Action viewCommand = new Action("Xem b\u00e0i");
    private static final Action prevCommand = new Action("C\u00e2u tr\u01b0\u1edbc");

    public QuestionScreen(int i, boolean flag)
    {
        // i is zero-based and the title shows i + 1, so i = 0 in a 20-question test reads 1/20.
        super("C\u00e2u " + (i + 1) + "/" + Main.test.getQuestions().length);
        question = Main.test.getQuestion(i);
        int j = i + 1;
        answerItems = new AnswerItem[question.getAnswers().length];
        optionLabels = new LabelItem[question.getOptions().length];
        addCommand(viewCommand);
        addCommand(submitCommand);
        // j is one-based: prev is left out on the first question and next on the last.
        if(j != 1)
            addCommand(prevCommand);
        if(j != Main.test.getQuestions().length)
            addCommand(nextCommand);
        setLayout(new ItemLayout(2));
        setScrollable(true);
        setWrapping(false);
        Alert questionText = new Alert("  " + question.getText());
        questionText.setFontSize(1);
        questionText.setSize(100);
        questionText.getStyle().setFontColor(0x33cc);
        questionText.setVisible(false);
        append(questionText);
        if(question.getType().equals("ph") || question.getType().equals("bb"))
            append(createOptionLabels());
        for(int j1 = 0; j1 < answerItems.length; j1++)
            append(createAnswerItem(j1));

        HtmlBlock footer = new HtmlBlock(null);
        footer.setHtml("<style type=\"text/css\">body{background-color:#e0e0e0;}</style><br><br><br>");
        append(footer);
        setListener(this);
        // The ticker flag is the negation of the argument, so forward navigation (true) builds it
        // with false and the prev command (false) with true.
        setTicker(Transition.create(0, !flag, 1000));
        try
        {
        getIconItem().setImage(Image.load("/icontitle.png"));
        } catch (IOException e) {
			e.printStackTrace();
        }
        // The indicator is set as header before ItemUpdater starts; the thread reaches the labels
        // through getOptionLabels.
        if(question.getType().equals("ph") || question.getType().equals("bb"))
        {
            loadingIndicator = new NetworkWaitTask(true, getWidth(), 0);
            setHeader(loadingIndicator);
            loadingIndicator.start();
            (new ItemUpdater(this)).start();
        }
        show();
    }

    public void handleKeyPressed(int i)
    {
        super.handleKeyPressed(i);
        // -3, 2 and '1' go to the previous question; -4, 5 and '3' to the next one
        switch(i)
        {
        case -3:
        case 2:
        case KEY_NUM1:
            onCommand(new Event(prevCommand));
            return;

        case -4:
        case 5:
        case KEY_NUM3:
            onCommand(new Event(nextCommand));
            return;

        default:
            return;
        }
    }

    public void onCommand(Event event)
    {
        if(event.getCommand() == viewCommand)
        {
            // The next screen is built and shown first, and then this screen's indicator is
            // stopped and removed.
            new ExamInfoScreen(this);
            stopLoadingIndicator();
        } else
        if(event.getCommand() == nextCommand)
        {
            new QuestionScreen(Main.test.nextIndex(), true);
            stopLoadingIndicator();
        } else
        if(event.getCommand() == submitCommand)
        {
            SubmitPrompt submitprompt = new SubmitPrompt();
            if(submitprompt.getSubmitted())
            {
                new ResultForm();
                stopLoadingIndicator();
            }
        } else
        if(event.getCommand() == prevCommand)
        {
            new QuestionScreen(Main.test.previousIndex(), false);
            stopLoadingIndicator();
        } else
        {
            // Any event that is not a command is matched against the answer items. For example,
            // checking item 2 of four stores 3 and unchecks items 0, 1 and 3, while unchecking it
            // stores -1.
            for(int i = 0; i < answerItems.length; i++)
                if(event.getItem() == answerItems[i])
                {
                    if(answerItems[i].isChecked())
                        question.select(i + 1);
                    else
                        question.select(-1);
                } else
                {
                    answerItems[i].setChecked(false);
                }

        }
        System.gc();
    }

    protected final void stopLoadingIndicator()
    {
        if(loadingIndicator != null)
        {
            loadingIndicator.stop();
            removeItem(loadingIndicator);
            refresh();
        }
    }

    private ItemGroup createOptionLabels()
    {
        for(int j = 0; j < optionLabels.length; j++)
        {
            // Labels are named b1, b2 and so on, following the array order.
            optionLabels[j] = new LabelItem("b" + (j + 1));
            try
            {
                // The image is loaded once for label 0 and shared by the others through
                // getImageData; if that load fails, the later labels copy whatever label 0 holds.
                if(j != 0)
                    optionLabels[j].setImage(optionLabels[0].getImageData());
                else
                optionLabels[j].setImage(Image.load("/alt.png"));
            } catch (IOException e) {
				e.printStackTrace();
            }
        }

        ItemGroup itemgroup = new ItemGroup(new ItemLayout(2));
        for(int l = 0; l < optionLabels.length; l++)
            itemgroup.append(optionLabels[l]);

        return itemgroup;
    }

    protected ItemGroup createAnswerItem(int i)
    {
        answerItems[i] = new AnswerItem(" " + (i + 1) + ".  ");
        // getSelected is one-based, so a stored 3 checks and focuses item 2, and -1 matches no
        // item.
        if(question.getSelected() - 1 == i)
        {
            answerItems[i].setChecked(true);
            setSelectedItem(answerItems[i]);
        }
        answerItems[i].setWrapping(false);
        answerItems[i].setOnSelect(answerItems[i]);
        answerItems[i].setOnDeselect(answerItems[i]);
        answerItems[i].setListener(this);
        answerItems[i].setBorderPainted(false);
        Alert answerText = new Alert("  " + question.getAnswers()[i].getText() + "\n");
        answerText.setSize(100);
        answerText.setVisible(false);
        answerText.setPaddingTop(5);
        answerText.setFontSize(1);
        ItemGroup itemgroup = new ItemGroup(new GridLayout(1, 2));
        itemgroup.append(answerItems[i]);
        itemgroup.append(answerText);
        ItemGroup itemgroup1 = new ItemGroup(new FlowLayout());
        // The outer group takes the form's width and is not selectable, so focus lands on the
        // answer item inside it.
        itemgroup1.setGroupStyle(getWidth());
        itemgroup1.setSelectable(false);
        itemgroup1.append(itemgroup);
        itemgroup1.append(new LabelItem(" "));
        return itemgroup1;
    }

    static LabelItem[] getOptionLabels(QuestionScreen screen)
    {
        return screen.optionLabels;
    }

}
