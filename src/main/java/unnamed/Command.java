/*
 * An Action that, after the base event handling, forwards to an ActionHandler, passing its key and
 * value only when built as keyed; the constructor logs both to standard output.
 */
package unnamed;

public final class Command extends Action {
    private ActionHandler handler;
    private String key;
    private String value;
    private boolean keyed;

    public Command(String key, String value, ActionHandler handler, boolean keyed) {
        super(value);
        System.out.println(new StringBuffer().append("named command: key=").append(key).append(", val=").append(value).toString());
        this.key = key;
        this.handler = handler;
        this.value = value;
        this.keyed = keyed;
    }

    public final void handleEvent(Event event) {
        super.handleEvent(event);
        if(keyed) {
            handler.execute(key, value);
        } else {
            handler.execute();
        }
    }

    /**
     * Changes the value passed to the handler on later events.
     */
    public final void setValue(String value) {
        this.value = value;
    }
    public final String getValue() {
        return value;
    }
}
