/*
 * Polls the selected book's status every 100 ms while it is 0, then restores the owner's screen
 * and acts on the final value. Status 1 opens a ResultForm, and -1 shows an error alert that can
 * reopen a BookListForm for the same parent; any other value only restores the screen.
 */
package util;

import unnamed.ErrorAlert;

final class ResultCheckThread
    extends Thread
{

    private final BookListForm owner;

    ResultCheckThread(BookListForm booklistform)
    {
        owner = booklistform;
    }

    public final void run()
    {
        // The wait has no time limit, and an interrupt only prints its trace, so the loop
        // continues while the status stays 0.
        while(BookListForm.getSelectedBook(owner).getStatus() == 0) 
            try {
                sleep(100L);
            } catch (InterruptedException e) {
				e.printStackTrace();
            }
        BookListForm.restoreScreen(owner);
        // The status is read again for each check rather than stored once.
        if(BookListForm.getSelectedBook(owner).getStatus() == 1)
            new ResultForm();
        if(BookListForm.getSelectedBook(owner).getStatus() == -1)
        {
            ErrorAlert erroralert = new ErrorAlert("\u0110\u00e3 c\u00f3 l\u1ed7i s\u1ea3y ra. Vui l\u00f2ng th\u1eed l\u1ea1i", "Tr\u1edf v\u1ec1");
            if(erroralert.isRetrySelected())
                new BookListForm(BookListForm.getParentForm(owner));
        }
    }
}
