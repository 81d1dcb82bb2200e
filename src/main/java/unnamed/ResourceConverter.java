/*
 * Contract for a resource type: it reports the class it handles, loads a resource by id with a
 * theme and Resources, and writes an object, which may fail with IOException.
 */
package unnamed;

import android.content.res.Resources;

import java.io.IOException;

public interface ResourceConverter {
    Class getResourceType();

    Object loadResource(int resourceId, Resources.Theme theme, Resources resources);

    void write(Object object) throws IOException;
}
