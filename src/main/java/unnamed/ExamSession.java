/*
 * Starts its download thread in the constructor, fetches JSON over HTTP with the config's mode,
 * topic, order, count and start as query values, and keeps each object item of the root as a
 * Question. finish and cancel share the lock, and only the first to run while status is 0 takes
 * effect, so a cancelled session drops a late result.
 */
package unnamed;

import java.util.Vector;

// downloads an exam's questions in the background; status 0 loading, 1 loaded, -1 failed, 2 cancelled
public final class ExamSession implements Runnable {
	private final CountSpec spec;
	private final ExamConfig config;
	private Question[] questions = new Question[0];
	private int status;
	private Clock clock;

	public ExamSession(CountSpec spec, ExamConfig config) {
		this.spec = spec;
		this.config = config;
		new Thread(this).start();
	}

	public final void run() {
		try {
			JsonRequest request = new JsonRequest();
			request.parse(new JsonParser(new HttpSource("http://gt.publisher.example/?md=q&lt=" + config.mode + "&tp=" + config.topic + "&od=" + config.order + "&n=" + config.count + "&st=" + config.start).openInput()));
			JsonObject root = request.getRoot();
			Vector loaded = new Vector();
			for(int i = 0; i < root.size(); i++) {
				if(root.getItem(i) instanceof JsonObject) {
					loaded.addElement(new Question((JsonObject)root.getItem(i)));
				}
			}
			Question[] arrived = new Question[loaded.size()];
			loaded.copyInto(arrived);
			finish(arrived, 1);
		} catch(Exception e) {
			e.printStackTrace();
			// Failure keeps the empty question array.
			finish(questions, -1);
		}
	}

	private synchronized void finish(Question[] arrived, int result) {
		if(status == 0) {
			questions = arrived;
			// The clock starts when the result lands, failed or not, so getDurationMinutes needs
			// status 1 or -1.
			clock = new Clock();
			status = result;
		}
	}

	public final synchronized void cancel() {
		if(status == 0) {
			status = 2;
		}
	}

	public final synchronized int getStatus() {
		return status;
	}

	final Question[] getQuestions() {
		return questions;
	}

	public final int getCurrentIndex() {
		return config.start;
	}

	public final int getDurationMinutes() {
		return clock.getElapsedMinutes();
	}

	public final String getMode() {
		return config.mode;
	}

	public final String getName() {
		return spec.getName();
	}
}
