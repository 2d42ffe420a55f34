package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Wrapper f?r RecordStore, um Strings persistent zu speichern.
 */
public final class RecordStoreHelper
{
	private RecordStore recordStore = null;
	private String recordStoreName;
	private String[] names;
	private int[] recordIds;

	public RecordStoreHelper(String name)
	{
		recordStoreName = name;
		try
		{
			// The store is created if absent. If opening fails, recordStore stays null and each
			// later call ends in its own catch block.
			recordStore = RecordStore.openRecordStore(recordStoreName, true);
		}
		catch (Exception e)
		{
			// do nothing
		}
	}

	/**
	 * F?gt einen neuen String hinzu
	 * 
	 * @param server zu speichernder String
	 */
	public final void addRecord(String server)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream(); // outputstream
			DataOutputStream daos = new DataOutputStream(baos); // dataoutputstream
			daos.writeUTF(server); // ?bergebenen string
			byte[] b = baos.toByteArray();

			// Each record holds the two-byte length prefix from writeUTF, then the string bytes.
			recordStore.addRecord(b, 0, b.length); // hinzuf?gen
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Gibt alle records wieder zur?ck
	 * 
	 * @return namen in Array, bei Fehler null
	 */
	public final String[] getNames()
	{
		try
		{
			RecordEnumeration re = recordStore.enumerateRecords(null, null, false);

			// The array is kept in the names field and returned. Any exception, including a store
			// that never opened, yields null.
			names = new String[re.numRecords()]; // ben?tigte gr??e

			// alle eintr?ge durchgehen, die 2 L?ngenbytes von writeUTF ?berspringen
			for (int i = 0; i < names.length; i++)
			{
				names[i] = new String(re.nextRecord()).substring(2);
			}
		}
		catch (Exception e)
		{
			names = null;
		}

		return names;
	}

	/**
	 * Aktualisiert den ersten Record.
	 * 
	 * @param name Neuer String
	 * @param index wird nicht verwendet
	 */
	public final void updateFirstRecord(String name, int index)
	{
		try
		{

			RecordEnumeration re = recordStore.enumerateRecords(null, null, false);
			// recordIds is filled just to reach the first ID. No comparator is given, so the
			// RecordStore decides which record comes first.
			recordIds = new int[re.numRecords()];

			// eintr?ge durchgehen
			for (int i = 0; i < recordIds.length; i++)
			{
				recordIds[i] = re.nextRecordId();
			}

			ByteArrayOutputStream baos = new ByteArrayOutputStream(); // outputstream
			DataOutputStream daos = new DataOutputStream(baos); // dataoutputstream
			daos.writeUTF(name); // ?bergebenen string
			byte[] b = baos.toByteArray();

			// With no records, recordIds[0] throws, and the exception is only printed.
			recordStore.setRecord(recordIds[0], b, 0, b.length);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
