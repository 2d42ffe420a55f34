package unnamed;

/**
 * Factory for Element instances; creates a DefaultElement.
 */
public final class ElementFactory {
	private static ElementFactory INSTANCE;
	
	
	static {
		INSTANCE = new ElementFactory();
	}
	
	protected ElementFactory() {
		super();
	}
	
	/**
	 * Each call returns a new DefaultElement, not a shared one.
	 */
	public static Element create() {
			return new DefaultElement();
	}
}
