package unnamed;

import java.io.IOException;

// the activation, kept in RMS: the store holds its records, the first of them the flag
public final class LicenseStore {
	public boolean activated;
	private final RecordStoreHelper store;

	public LicenseStore(String name, int records) throws IOException {
		store = new RecordStoreHelper(name);
		String[] values = store.getNames();
		if(values == null) {
			throw new IOException(name);
		}
		for(int i = values.length; i < records; i++) {
			store.addRecord("0");
		}
		activated = values.length > 0 && values[0].equals("1");
	}

	public final void setActivated(boolean activated) {
		this.activated = activated;
		store.updateFirstRecord(activated ? "1" : "0", 0);
	}
}
