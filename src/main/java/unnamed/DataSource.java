/*
 * Describes a named, sized data resource that can open an InputStream.
 */
package unnamed;

import java.io.InputStream;

public interface DataSource {
    boolean isValid();
    String getName();
    String getDescription();
    int getSize();
    boolean isStreamed();
    InputStream openStream();
}
