/*
 * Wraps an Android Slice in a credential-service CreateEntry through a single static factory
 * method.
 */
package unnamed;

import android.app.slice.Slice;
import android.service.credentials.CreateEntry;

public abstract class CreateEntryFactory {
    public static CreateEntry createEntry(Slice slice) {
        return new CreateEntry(slice);
    }
}
