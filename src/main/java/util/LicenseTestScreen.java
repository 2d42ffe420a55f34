/*
 * Sets up a practice test for license type 0 or 1: a name, one of four topics, random or ordered
 * display, a question count from 1 to 20, and a start question. On start it opens a LicenseStore
 * record; if that is activated it calls beginExam, and otherwise it offers activation by SMS or
 * opens a web page and exits. beginExam turns the selections into short codes, creates an
 * ExamSession, starts an ExamWaiter thread, and replaces the commands with cancel while a busy
 * indicator runs; endExam undoes that. TopicChangeListener and ExamWaiter act on the screen
 * through the static accessors at the end.
 */
package util;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;

import unnamed.ActionListener;
import unnamed.Action;
import unnamed.ErrorAlert;
import unnamed.Event;
import unnamed.Form;
import unnamed.GridLayout;
import unnamed.ItemGroup;
import unnamed.ItemLayout;
import unnamed.LabelItem;
import unnamed.Image;
import unnamed.CountField;
import unnamed.CountSpec;
import unnamed.ExamConfig;
import unnamed.ExamSession;
import unnamed.LicenseStore;
import unnamed.NetworkWaitTask;
import unnamed.ChoiceList;
import unnamed.SmsSender;
import unnamed.ToggleGroup;
import unnamed.ToggleItem;

public final class LicenseTestScreen extends Form implements ActionListener   {

	private final Form parent;

	private static final Action backCommand = new Action(
			"Tr\u1edf v\u1ec1", 0);

	private static final Action startCommand = new Action(
			"B\u1eaft \u0110\u1ea7u", 1);

	private static final Action cancelCommand = new Action("H\u1ee7y");

	private final CountField nameField = new CountField(100);

	private ChoiceList topicChoice;

	private ChoiceList questionCountChoice;

	private ChoiceList startFromChoice;

	private final ToggleGroup modeGroup = new ToggleGroup();

	/**
	 * beginExam maps 1 to mode "cr" and any other value to "mt", while the title test checks 0, so
	 * the two agree for 0 and 1.
	 */
	private int licenseType;

	private final ToggleItem randomOption = new ToggleItem(
			"  Ng\u1eabu nhi\u00ean" );

	private final ToggleItem orderedOption = new ToggleItem(
			"  Th\u1ee9 t\u1ef1" );

	private ExamSession examSession;

	private NetworkWaitTask loadingIndicator;

	public LicenseTestScreen(Form form, int i)
	{
		parent = form;
		licenseType = i;
		if(licenseType == 0)
			setTitle("B\u1eb1ng l\u00e1i xe m\u00e1y");
		else
			setTitle("B\u1eb1ng l\u00e1i \u00f4 t\u00f4");
		addCommand(backCommand);
		addCommand(startCommand);
		setLayout(new ItemLayout(2));
		setWrapping(false);
		setScrollable(true);
		Vector vector = new Vector();
		// The list order is relied on by beginExam, which maps selected indexes 0 to 3 to "ts",
		// "lt", "bb" and "ph".
		vector.addElement("Theo \u0110\u1ec1                                              ");
		vector.addElement("Ph\u1ea7n L\u00fd thuy\u1ebft");
		vector.addElement("Ph\u1ea7n Bi\u1ec3n b\u00e1o");
		vector.addElement("Ph\u1ea7n H\u00ecnh");
		
		topicChoice = new ChoiceList(vector);
		topicChoice.setSelectionListener(new TopicChangeListener(this));
		ItemGroup itemgroup = new ItemGroup(new GridLayout(2, 2));
		LabelItem labelItem = new LabelItem("T\u00ean  ");
		labelItem.setWrapping(false);
		itemgroup.append(labelItem);
		itemgroup.append(nameField);
		itemgroup.append(new LabelItem("Thi"));
		itemgroup.append(topicChoice);
		append(itemgroup);
		randomOption.setListener(this);
		randomOption.getInnerStyle().setSpacing(1, 15);
		randomOption.getOuterStyle().setSpacing(1, 15);
		orderedOption.setListener(this);
		orderedOption.getInnerStyle().setSpacing(1, 15);
		orderedOption.getOuterStyle().setSpacing(1, 15);
		modeGroup.add(randomOption);
		modeGroup.add(orderedOption);
		// Random is the default; modeGroup index 0 becomes order "rd" in beginExam and any other
		// index becomes "or".
		modeGroup.setDefault(randomOption);
		ItemGroup itemgroup1= new ItemGroup(new ItemLayout(2));
		itemgroup1.append(new LabelItem("Hi\u1ec3n th\u1ecb c\u00e2u h\u1ecfi"));
		itemgroup1.append(randomOption);
		itemgroup1.append(orderedOption);
		append(itemgroup1);
		// This must run before setOptionsEnabled and setStartFromEnabled below, because both
		// dereference the two lists it creates.
		append(createQuestionSelector());
		setListener(this);
		try
		{
		getIconItem().setImage(Image.load("/icontitle.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Options start disabled and are re-enabled only through setOptionsEnabledOf; start-from
		// is enabled here only by choosing the ordered toggle.
		setOptionsEnabled(false);
		setStartFromEnabled(false);
		show();
	}

	public final void onCommand(Event event)
	{
		// The toggles report to this same listener, so item checks come before command checks.
		if(event.getItem() == randomOption) {
			setStartFromEnabled(false);
		} else if(event.getItem() == orderedOption) {
			setStartFromEnabled(true);
		} else if(event.getCommand() == startCommand) {
			try {

				// If the store throws an IOException, the trace is printed and nothing else
				// changes on the screen.
				LicenseStore licensestore = new LicenseStore("luatgiaothongregistrs", 2);
				if(!licensestore.activated)
				{
					ErrorAlert erroralert = new ErrorAlert("B\u1ea1n c\u1ea7n k\u00edch ho\u1ea1t \u0111\u1ec3 s\u1eed d\u1ee5ng s\u1ea3n ph\u1ea9m. Gi\u00e1 10.000vnd. S\u1eed d\u1ee5ng m\u00e3i m\u00e3i", "Tho\u00e1t", "K\u00edch ho\u1ea1t");
					// With the alert's retry choice, the SMS is sent, the record is marked
					// activated and the test starts. Any other choice requests the web page and
					// then ends the app, even when that request fails.
					if(erroralert.isRetrySelected()) {
						new SmsSender("189", "tai APP_CODE");
						licensestore.setActivated(true);
						beginExam();
					} else
					{
						try
						{
						Main.midlet.platformRequest("http://publisher.example");
						} catch (ConnectionNotFoundException e) {
							e.printStackTrace();
                        }
						Main.midlet.notifyDestroyed();
					}
				}
				else
					beginExam();
			} catch(IOException ioexception) {
				ioexception.printStackTrace();
			}
		} else if(event.getCommand() == backCommand) {
			// Stops any running load and restores the commands before handing the display back to
			// the parent.
			endExam();
			parent.show();
		} else if(event.getCommand() == cancelCommand)
			examSession.cancel();
		System.gc();
	}

	/**
	 * Example: licenseType 0, topic index 2, random order, count index 9 and start index 0 give
	 * "mt", "bb", "rd", 10 and 1.
	 */
	private void beginExam() {
		String mode;
		if(licenseType == 1)
			mode = "cr";
		else
			mode = "mt";
		int i = topicChoice.getSelectedIndex();
		String topic;
		switch(i) {
			case 0: {
				topic = "ts";
				break;
			}
			case 1: {
				topic = "lt";
				break;
			}
			case 2: {
				topic = "bb";
				break;
			}
			case 3: {
				topic = "ph";
				break;
			}
			default: {
				topic = "ts";
			}
		}
		String order;
		if(modeGroup.getSelectedIndex() == 0)
			order = "rd";
		else
			order = "or";
		CountSpec countspec = new CountSpec(nameField.getText());
		ExamConfig examconfig = new ExamConfig(mode, topic, order,
				questionCountChoice.getSelectedIndex() + 1,
				startFromChoice.getSelectedIndex() + 1);
		// Each start replaces examSession; ExamWaiter reads the current one through
		// getExamSession.
		examSession = new ExamSession(countspec, examconfig);
		loadingIndicator = new NetworkWaitTask(true, getWidth(), getHeight());
		setHeader(loadingIndicator);
		loadingIndicator.start();
		// Removing every command leaves only cancel, so start cannot be pressed again while the
		// session is loading.
		removeAllCommands();
		addCommand(cancelCommand);
		(new ExamWaiter(this)).start();
	}

	private void endExam() {
		// loadingIndicator is null until the first beginExam, so back before any start only shows
		// the parent. It is not cleared afterwards, so later calls repeat this teardown.
		if(loadingIndicator != null)
		{
			loadingIndicator.stop();
			removeAllCommands();
			addCommand(backCommand);
			addCommand(startCommand);
			removeItem(loadingIndicator);
			refresh();
		}
	}

	private void setOptionsEnabled(boolean flag)
	{
		randomOption.setEnabled(flag);
		orderedOption.setEnabled(flag);
		questionCountChoice.setEnabled(flag);
		// White marks an enabled list and 0xe0e0e0 a greyed one; the two toggles change only their
		// enabled state.
		if(flag)
			questionCountChoice.getStyle().setColor(0xffffff);
		else
			questionCountChoice.getStyle().setColor(0xe0e0e0);
	}

	private void setStartFromEnabled(boolean flag)
	{
		startFromChoice.setEnabled(flag);
		if(flag)
			startFromChoice.getStyle().setColor(0xffffff);
		else
			startFromChoice.getStyle().setColor(0xe0e0e0);
	}

	private ItemGroup createQuestionSelector()
	{
		Vector vector = new Vector();
		// Entries read " 1     " to " 20     ", so selected index + 1 is the count, for example
		// index 4 gives 5.
		for(int i = 1; i <= 20; i++)
			vector.addElement(" " + i + "     ");

		questionCountChoice = new ChoiceList(vector);
		questionCountChoice.setVisibleRows(9);
		// The list holds a single entry here, so index 0 gives a start of 1; getStartFromChoice
		// lets other code reach the list.
		startFromChoice = new ChoiceList(
				new String[] { "c\u00e2u 1"});
		startFromChoice.getStyle().setColor(0xe0e0e0);
		startFromChoice.setEnabled(false);
		ItemGroup itemgroup = new ItemGroup(new GridLayout(2, 2));
		itemgroup.append(new LabelItem("S\u1ed1 c\u00e2u h\u1ecfi"));
		itemgroup.append(questionCountChoice);
		itemgroup.append(new LabelItem("L\u00e0m t\u1eeb" ));
		itemgroup.append(startFromChoice);
		return itemgroup;
	}
	/**
	 * Package-level static accessors that expose private state and methods to TopicChangeListener
	 * and ExamWaiter.
	 */
	static ExamSession getExamSession(LicenseTestScreen licensescreen) {
		return licensescreen.examSession;
	}

	static void endExamOf(LicenseTestScreen licensescreen) {
		licensescreen.endExam();
	}

	static void beginExamOf(LicenseTestScreen licensescreen) {
		licensescreen.beginExam();
	}

	static ChoiceList getTopicChoice(LicenseTestScreen licensescreen) {
		return licensescreen.topicChoice;
	}

	static void setOptionsEnabledOf(LicenseTestScreen licensescreen,
			boolean flag)
	{
		licensescreen.setOptionsEnabled(flag);
	}

	static void setStartFromEnabledOf(LicenseTestScreen licensescreen,
			boolean flag)
	{
		licensescreen.setStartFromEnabled(false);
	}

	static ToggleGroup getModeGroup(LicenseTestScreen licensescreen) {
		return licensescreen.modeGroup;
	}

	static int getLicenseType(LicenseTestScreen licensescreen) {
		return licensescreen.licenseType;
	}
	
	/**
	 * Returns a fixed value for license type i and section j from 1 to 3: type 1 gives 143, 24,
	 * 16; type 0 gives 37, 24, 49. For example, (0, 3) gives 49, and any other pair falls through
	 * to 0.
	 */
	static int getSectionSize(LicenseTestScreen licensescreen, int i, int j) {
		if(i == 1) {
			switch(j) {
				case 1: {
					return 143;
				}
				case 2: {
					return 24;
				}
				case 3: {
					return 16;
				}
			}
		} else {
			if(i == 0) {
				switch(j) {
					case 1: {
						return 37;
					}
					case 2: {
						return 24;
					}
					case 3: {
						return 49;
					}
				}
			}
		}
		return 0;
	}

	static ChoiceList getStartFromChoice(LicenseTestScreen licensescreen)
	{
		return licensescreen.startFromChoice;
	}
}
