/*
 * Builds a non-dismissable error screen with exit and retry commands and records which one the
 * user picked, for the caller to read through isRetrySelected.
 */
package unnamed;

import java.io.IOException;

public final class ErrorAlert extends Screen implements ActionListener {
    private Action exitItem = new Action("Thoát");
    private Action retryItem = new Action("Thử lại");
    /**
     * False until retry is chosen; choosing exit sets it back to false.
     */
    private boolean retrySelected = false;

    /**
     * Uses the default labels and loads an icon; a failed icon load is printed and the screen is
     * still built.
     */
    public ErrorAlert(String message) {
        super("Lỗi");
        addCommand(exitItem);
        addCommand(retryItem);
        try {
            getIconItem().setImage(Image.load("/Cancel2.png"));
        } catch(IOException e) {
            e.printStackTrace();
        }
        Alert alert;
        (alert = new Alert(message)).setDismissable(false);
        alert.setStyleName("TextAlert");
        setAlert(alert);
        setPriority(3);
        setListener(this);
        layout();
    }

    /**
     * Replaces both default commands before they are added, so the given labels are shown.
     */
    public ErrorAlert(String message, String exitLabel, String retryLabel) {
        super("Lỗi");
        exitItem = new Action(exitLabel);
        retryItem = new Action(retryLabel);
        addCommand(exitItem);
        addCommand(retryItem);
        try {
            getIconItem().setImage(Image.load("/Cancel2.png"));
        } catch(IOException e) {
            e.printStackTrace();
        }
        Alert alert;
        (alert = new Alert(message)).setDismissable(false);
        alert.setStyleName("TextAlert");
        setAlert(alert);
        setPriority(3);
        setListener(this);
        layout();
    }

    /**
     * Relabels only the exit command, keeps the default retry label, and sets no icon.
     */
    public ErrorAlert(String message, String exitLabel) {
        super("Lỗi");
        exitItem.setValue(exitLabel);
        addCommand(exitItem);
        addCommand(retryItem);
        Alert alert;
        (alert = new Alert(message)).setDismissable(false);
        alert.setStyleName("TextAlert");
        setAlert(alert);
        setPriority(3);
        setListener(this);
        layout();
    }

    public final boolean isRetrySelected() {
        return retrySelected;
    }

    /**
     * Commands from any other source leave retrySelected unchanged; garbage collection is
     * requested on every command.
     */
    public final void onCommand(Event event) {
        if(event.getSource() == retryItem) {
            retrySelected = true;
        } else {
            if(event.getSource() == exitItem) {
                retrySelected = false;
            }
        }
        System.gc();
    }
}
