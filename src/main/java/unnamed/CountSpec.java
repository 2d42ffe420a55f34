package unnamed;

// who takes the exam
public final class CountSpec {
	private final String name;

	public CountSpec(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}
}
