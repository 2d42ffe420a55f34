/*
 * Lists the exam books that the server offers for the current session's mode. When the user fires
 * one, it replaces Main.test with an exam built for that book and starts a ResultCheckThread given
 * this form. The constructor fetches and parses the JSON list on the calling thread. It fills two
 * parallel vectors, the label items and their ids, kept at matching indexes. The static accessors
 * let the checking thread read the chosen session and parent form, and take the loading indicator
 * down again.
 */
package util;

import java.io.IOException;
import java.util.Vector;

import unnamed.Action;
import unnamed.ActionListener;
import unnamed.Alert;
import unnamed.CountSpec;
import unnamed.Event;
import unnamed.Exam;
import unnamed.ExamConfig;
import unnamed.ExamSession;
import unnamed.Form;
import unnamed.HttpSource;
import unnamed.Image;
import unnamed.JsonObject;
import unnamed.JsonParser;
import unnamed.JsonRequest;
import unnamed.LabelItem;
import unnamed.NetworkWaitTask;

final class BookListForm
	extends Form
	implements ActionListener
{

	private final Action backCommand = new Action("Tr\u1edf v\u1ec1");

	private final Form parent;

	/**
	 * Read once, at construction, from the session in Main.test. It is sent with the list request
	 * and reused for every exam built here, even after onCommand replaces Main.test.
	 */
	private final String mode = Main.test.getSession().getMode();

	/**
	 * books and bookIds grow together, one entry per JSON object, so an index found in one is
	 * valid for the other.
	 */
	private final Vector books = new Vector();

	private final Vector bookIds = new Vector();

	private ExamSession selectedBook;

	private NetworkWaitTask loadingIndicator;

	BookListForm(Form form)
	{
		super("B\u1ed9 \u0111\u1ec1");
		parent = form;
		addCommand(backCommand);
		try
		{
			// The icon load shares this try with the request, so a missing icon also skips the
			// whole list and shows the alert.
			getIconItem().setImage(Image.load("/icontitle.png"));
			JsonRequest request = new JsonRequest();
			// The request blocks the constructor, so the form appears only after the reply is
			// parsed or the connection fails.
			request.parse(new JsonParser(new HttpSource("http://gt.publisher.example/?md=bl&lt=" + mode).openInput()));
			for(int i = 0; i < request.getRoot().size(); i++)
			{
				// Entries of the root array that are not objects are skipped and leave no gap
				// between the two vectors.
				if(!(request.getRoot().getItem(i) instanceof JsonObject))
					continue;
				JsonObject book = (JsonObject)request.getRoot().getItem(i);
				LabelItem bookItem = new LabelItem(book.getValue("name").asString());
				bookItem.setFocusable(true);
				bookItem.setListener(this);
				books.addElement(bookItem);
				bookIds.addElement(book.getValue("id").asString());
				append(bookItem);
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Items appended before the failure stay, the alert goes below them, and the form is
			// still shown.
			append(new Alert("K\u1ebft n\u1ed1i m\u1ea1ng th\u1ea5t b\u1ea1i. Vui l\u00f2ng th\u1eed l\u1ea1i."));
		}
		setListener(this);
		show();
	}

	public final void onCommand(Event event)
	{
		if(event.getCommand() == backCommand)
		{
			parent.show();
			return;
		}
		// A fired element that is not one of the book labels gives -1 and is ignored.
		int i = books.indexOf(event.getItem());
		if(i < 0)
			return;
		// The id is kept as a string and parsed only here, when the exam config is built.
		selectedBook = new ExamSession(new CountSpec(Main.test.getSession().getName()), new ExamConfig(mode, "ts", "or", 0, Integer.parseInt((String)bookIds.elementAt(i))));
		Main.test = new Exam(selectedBook);
		// The indicator goes into the header and is started before the thread, so restoreScreen
		// can stop and remove it later.
		loadingIndicator = new NetworkWaitTask(true, getWidth(), getHeight());
		setHeader(loadingIndicator);
		loadingIndicator.start();
		new ResultCheckThread(this).start();
	}

	static ExamSession getSelectedBook(BookListForm form)
	{
		return form.selectedBook;
	}

	static Form getParentForm(BookListForm form)
	{
		return form.parent;
	}

	/**
	 * Runs after onCommand has created loadingIndicator, which it stops and takes out of the form.
	 */
	static void restoreScreen(BookListForm form)
	{
		form.loadingIndicator.stop();
		form.removeItem(form.loadingIndicator);
		form.refresh();
	}
}
