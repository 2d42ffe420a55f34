package util;

import java.util.Vector;

import unnamed.Element;
import unnamed.ItemListener;

final class TopicChangeListener
	implements ItemListener
{

	private final LicenseTestScreen screen;

	TopicChangeListener(LicenseTestScreen licensescreen)
	{
		screen = licensescreen;
	}

	public final void onItemAction(Element item)
	{
	}

	// "Theo Đề" takes a whole exam set: no options; a part lets the user start from any of its questions
	public final void onItemChanged(Element item)
	{
		int topic = LicenseTestScreen.getTopicChoice(screen).getSelectedIndex();
		LicenseTestScreen.setOptionsEnabledOf(screen, topic != 0);
		LicenseTestScreen.setStartFromEnabledOf(screen, topic != 0 && LicenseTestScreen.getModeGroup(screen).getSelectedIndex() == 1);
		Vector starts = new Vector();
		int count = LicenseTestScreen.getSectionSize(screen, LicenseTestScreen.getLicenseType(screen), topic);
		for(int i = 1; i <= Math.max(count, 1); i++)
			starts.addElement("c\u00e2u " + i);
		LicenseTestScreen.getStartFromChoice(screen).setItems(starts);
		screen.refresh();
	}
}
