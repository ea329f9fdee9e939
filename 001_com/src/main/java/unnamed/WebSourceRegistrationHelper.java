/*
 * Creates an Android WebSourceRegistrationRequest.Builder, passing the list of source params and
 * the top-origin Uri through unchanged.
 */
package unnamed;

import android.adservices.measurement.WebSourceRegistrationRequest;
import android.net.Uri;

import java.util.List;

public abstract class WebSourceRegistrationHelper {

    public static WebSourceRegistrationRequest.Builder newBuilder(List list, Uri uri) {
        return new WebSourceRegistrationRequest.Builder(list, uri);
    }
}
