/*
 * Builds an about form that, while being constructed, blocks on an HTTP request for a JSON
 * listing, shows its "ds" text and, when "status" is "ok", one entry per object item, then shows
 * itself. The item callbacks record the URL of the entry last reported in targetUrl. The key -5
 * handler opens that URL and ends the midlet. The commands either return to the parent screen or
 * open a fixed page and end the midlet.
 */
package util;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;

import unnamed.Action;
import unnamed.ActionListener;
import unnamed.Entry;
import unnamed.Event;
import unnamed.Element;
import unnamed.Form;
import unnamed.NetworkWaitTask;
import unnamed.Image;
import unnamed.ItemListener;
import unnamed.JsonObject;
import unnamed.JsonRequest;
import unnamed.Spacer;

public final class AboutScreen extends Form implements ActionListener, ItemListener
{

	private final Action backCommand = new Action("Trở về");

	private final Action moreCommand = new Action("Xem thêm");

	/**
	 * Shown again by the back command.
	 */
	private final Form parentScreen;

	private final unnamed.Alert infoItem = new unnamed.Alert();

	private NetworkWaitTask progressBar;

	/**
	 * Starts empty so the append loop and item lookups do nothing when the request fails or the
	 * status is not "ok".
	 */
	private Entry[] entries = new Entry[0];

	/**
	 * Null until an item callback matches an entry.
	 */
	private String targetUrl;

	public AboutScreen(final Form screen)
	{
		super("About");
		this.parentScreen = screen;

		addCommand(this.backCommand);
		addCommand(this.moreCommand);

		// Shown as the header while the request below runs on the constructing thread.
		this.progressBar = new NetworkWaitTask(true, getWidth(), getHeight());
		this.progressBar.start();
		setHeader(this.progressBar);
		append(new Spacer(2));

		try
		{
			final JsonRequest jsonRequest = new JsonRequest();
			jsonRequest.parse(new unnamed.JsonParser(new unnamed.HttpSource("http://gt.appvendor.example/?md=inf").openInput()));

			final String status = jsonRequest.getRoot().getValue("status").asString();
			// The info text is set whatever the status turns out to be.
			this.infoItem.setText(jsonRequest.getRoot().getValue("ds").asString());
			this.infoItem.setFocusable(false);

			if (status.equals("ok"))
			{
				final int size = jsonRequest.getRoot().size();
				final Vector products = new Vector();
				JsonObject product;
				// Root values that are not JSON objects fail the cast and are skipped. For
				// example, a root with status, ds and two objects yields two entries.
				for (int i = 0; i < size; i++)
				{
					try
					{
						product = (JsonObject) jsonRequest.getRoot().getItem(i);
						products.addElement(product);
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
			append(this.infoItem);
			for (int i = 0, s = this.entries.length; i < s; i++)
			{
				append(this.entries[i]);
			}
			// Reached only when nothing threw. An IOException removes the bar but appends neither
			// the info item nor any entries.
			this.progressBar.stop();
			removeItem(this.progressBar);
			refresh();
		}
		catch (final IOException e)
		{
			e.printStackTrace();
			this.progressBar.stop();
			removeItem(this.progressBar);
		}

		addKeyListener(-5, this);

		setListener(this);

		setItemStateListener(this);

		try
		{
			// Thêm image trên title
			getIconItem().setImage(Image.load("/icontitle.png"));
		}
		catch (final IOException e)
		{
			e.printStackTrace();
		}

		show();
	}

	public final void onCommand(final Event c)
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
				// Values shorter than three characters fall back to the default page.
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
			// Runs even when platformRequest throws, unlike the more command, which skips it.
			Main.midlet.notifyDestroyed();
		}
	}

	public final void onItemAction(final Element item)
	{
		// Matches by reference. The first match wins, and an unmatched item leaves targetUrl
		// unchanged.
		for (int i = 0, s = this.entries.length; i < s; i++)
		{
			if (item == this.entries[i].item)
			{
				this.targetUrl = this.entries[i].getUrl();
				return;
			}
		}
	}

	public final void onItemChanged(final Element item)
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
