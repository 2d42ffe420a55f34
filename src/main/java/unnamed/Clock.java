/*
 * Records its construction instant in a calendar fixed to the "GMT+7" zone, then formats that
 * instant as hour and minute or as day and month. It also reports whole minutes elapsed since
 * construction. A value above 1 passed to setCachedMinutes replaces that computation.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class Clock {

	private Calendar        calendar;
	private int             cachedMinutes = -1;

	public Clock() {
		final Date date = new Date();
		calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+7"));
		calendar.setTime(date);
	}

	public final String formatTime() {
		StringBuffer sb = new StringBuffer("");
		sb.append(calendar.get(Calendar.HOUR_OF_DAY));
		sb.append("h ");
		sb.append(calendar.get(Calendar.MINUTE));
		sb.append("'");

		return sb.toString();
	}

	public final void setCachedMinutes(int minute) {
		cachedMinutes = minute;
	}

	public final String formatDate() {
		StringBuffer dateBuffer = new StringBuffer("");
		dateBuffer.append(calendar.get(Calendar.DAY_OF_MONTH));
		dateBuffer.append("/");
		dateBuffer.append(calendar.get(Calendar.MONTH) + 1);
		return dateBuffer.toString();
	}

	public final int getElapsedMinutes() {
		// Only overrides above 1 are returned; the default -1, zero and 1 fall through to the live
		// computation.
		if (cachedMinutes > 1) {
			return cachedMinutes;
		}

		final Date date = new Date();
		// Milliseconds since construction divided by 60000, for example 150000 ms gives 2;
		// anything under one minute is raised to 1.
		int minute = (int) (date.getTime() - calendar.getTime().getTime()) / 60000;
		if (minute <= 0) {
			minute = 1;
		}
		return minute;
	}

}
