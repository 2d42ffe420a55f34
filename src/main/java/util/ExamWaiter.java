/*
 * Polls the screen's exam session every 100 ms on its own thread until the status leaves 0, then
 * ends the screen's exam state. Status 1 opens the first question of a new Exam, and -1 shows a
 * network-error alert whose retry restarts the exam.
 */
package util;

import unnamed.ErrorAlert;
import unnamed.Exam;
import unnamed.ExamSession;

final class ExamWaiter
	extends Thread
{

	private final LicenseTestScreen screen;

	ExamWaiter(LicenseTestScreen licensescreen)
	{
		screen = licensescreen;
	}

	public final void run()
	{
		ExamSession session = LicenseTestScreen.getExamSession(screen);
		while(session.getStatus() == 0)
			try {
				sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		LicenseTestScreen.endExamOf(screen);
		if(session.getStatus() == 1)
		{
			Main.test = new Exam(session);
			new QuestionScreen(0, true);
		}
		if(session.getStatus() == -1)
		{
			ErrorAlert erroralert = new ErrorAlert("K\u1ebft n\u1ed1i m\u1ea1ng th\u1ea5t b\u1ea1i. Vui l\u00f2ng th\u1eed l\u1ea1i.");
			// isRetrySelected blocks this thread until the user answers the alert.
			if(erroralert.isRetrySelected())
				LicenseTestScreen.beginExamOf(screen);
		}
	}
}
