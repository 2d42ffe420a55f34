package unnamed;

import java.io.IOException;

/**
 * Animation die angezeigt wird, während der User auf Server warten muss
 */
public final class NetworkWaitTask
		implements Animatable, Runnable
{
	private volatile boolean running = false;
	private int y;
	private int x;
	private Image image; // aktuelles Bild der Animation
	private ResourceLoader rl;

	public NetworkWaitTask(boolean antiPiracy, int width, int height)
	{
		try
		{
			// initialwerte setzen
			running = true;
			y = 1;
			// x is width - 17, e.g. 240 wide gives x 223. The y position stays 1.
			x = width + 33 - 50;

			// laden
			rl = ResourceLoader.load("/networkwaitng.res");
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
	}

	public final void start()
	{
		running = true;
		Thread t = new Thread(this);
		t.start();
	}

	public final void stop()
	{
		running = false;
	}

	public final boolean isRunning()
	{
		return running;
	}

	/**
	 * Auf den grafik kontext updaten
	 * 
	 * @param g Ziel der Ausgabe
	 */
	public final void deliver(Graphics g)
	{
		g.drawImage(image, x, y);
	}

	public final void run()
	{
		String[] imgs;

		// array laden
		imgs = rl.getNames();

		// animationsthread
		while (running)
		{
			// running is checked only after a full pass over all frames, so stop() ends the thread at
			// the end of the current cycle.
			for (int i = 0, length = imgs.length; i < length; i++)
			{

				try
				{
					image = rl.getImage(imgs[i]);
					Thread.sleep(50); // 50 ms pro bild
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}

	}
}
