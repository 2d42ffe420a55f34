package util;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;

import unnamed.Action;
import unnamed.ActionListener;
import unnamed.Entry;
import unnamed.Event;
import unnamed.Form;
import unnamed.Gauge;
import unnamed.Image;
import unnamed.Item;
import unnamed.ItemStateListener;
import unnamed.JsonObject;
import unnamed.JsonRequest;
import unnamed.Spacer;

public final class AboutScreen extends Form implements ActionListener, ItemStateListener
{

	private final Action backCommand = new Action("Trở về");

	private final Action moreCommand = new Action("Xem thêm");

	private final Form parentScreen;

	private final unnamed.Alert infoItem = new unnamed.Alert();

	private Gauge progressBar;

	private Entry[] entries = new Entry[0];

	private String targetUrl;

	public AboutScreen(final Form screen)
	{
		super("About");
		this.parentScreen = screen;

		addCommand(this.backCommand);
		addCommand(this.moreCommand);

		this.progressBar = new Gauge(true, getWidth(), getHeight());
		this.progressBar.start();
		add(this.progressBar);
		add(new Spacer(2));

		try
		{
			final JsonRequest jsonRequest = new JsonRequest();
			jsonRequest.parse(new unnamed.JsonParser(new unnamed.HttpConnection("http://gt.appvendor.example/?md=inf").openStream()));

			final String status = jsonRequest.getRoot().getValue("status").asString();
			this.infoItem.setText(jsonRequest.getRoot().getValue("ds").asString());
			this.infoItem.setFocusable(false);

			if (status.equals("ok"))
			{
				final int size = jsonRequest.getRoot().size();
				final Vector products = new Vector();
				JsonObject alertObj = new JsonObject();
				for (int i = 0; i < size; i++)
				{
					try
					{
						alertObj = (JsonObject) jsonRequest.getRoot().getItem(i);
						products.addElement(alertObj);
					}
					catch (final Exception e)
					{
					}
				}
				this.entries = new Entry[products.size()];
				final int entrySize = products.size();
				JsonObject entryObj;
				for (int i = 0; i < entrySize; i++)
				{
					entryObj = (JsonObject) products.elementAt(i);
					this.entries[i] = new Entry(entryObj.getValue("name").asString(), entryObj.getValue("icon").asString(), entryObj.getData(), entryObj.getValue("url").asString());
				}
			}
			addItem(this.infoItem);
			for (int i = 0, s = this.entries.length; i < s; i++)
			{
				addItem(this.entries[i]);
			}
			this.progressBar.stop();
			remove(this.progressBar);
			refresh();
		}
		catch (final IOException e)
		{
			e.printStackTrace();
		}

		addKeyListener(-5, this);

		setCommandListener((ActionListener) this);

		setItemStateListener((ItemStateListener) this);

		try
		{
			if (false)
			{
				throw (IOException) null;
			}
			// Thêm image trên title
			getTitleBar().setIcon(Image.load("/icontitle.png"));
		}
		catch (final IOException e)
		{
			e.printStackTrace();
		}

		finishInit();
	}

	public final void commandAction(final Event c)
	{
		if (c.getCommand() == this.backCommand)
		{
			this.parentScreen.show();
		}
		else if (c.getCommand() == this.moreCommand)
		{
			try
			{
				Main.midlet.platformRequest("http://appvendor.example");
				Main.midlet.notifyDestroyed();
			}
			catch (final ConnectionNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		else if (c.getKeyCode() == -5)
		{
			try
			{
				if (this.targetUrl == null || this.targetUrl.length() < 3)
				{
					this.targetUrl = "http://appvendor.example";
				}
				Main.midlet.platformRequest(this.targetUrl);
			}
			catch (final ConnectionNotFoundException e)
			{
				e.printStackTrace();
			}
			Main.midlet.notifyDestroyed();
		}
	}

	public final void onItemAction(final Item item)
	{
		for (int i = 0, s = this.entries.length; i < s; i++)
		{
			if (item == this.entries[i].item)
			{
				this.targetUrl = this.entries[i].getUrl();
				return;
			}
		}
	}

	public final void onItemChanged(final Item item)
	{
		for (int i = 0, s = this.entries.length; i < s; i++)
		{
			if (item == this.entries[i].item)
			{
				this.targetUrl = this.entries[i].getUrl();
				return;
			}
		}
	}

}
