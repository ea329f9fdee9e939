/*
 * Contract for sending an OkHttp Request and returning its Response, with I/O failures surfacing
 * as IOException.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public interface RequestInterceptor {
    Response execute(Request newRequest) throws IOException;
}
