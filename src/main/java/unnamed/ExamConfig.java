package unnamed;

// mode cr or mt, topic ts, lt, bb or ph, order rd or or, how many questions and from which
public final class ExamConfig {
	final String mode;
	final String topic;
	final String order;
	final int count;
	final int start;

	public ExamConfig(String mode, String topic, String order, int count, int start) {
		this.mode = mode;
		this.topic = topic;
		this.order = order;
		this.count = count;
		this.start = start;
	}
}
