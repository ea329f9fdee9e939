package unnamed;

import java.io.IOException;

import tp.ad.kwai.utils.NetworkUtils;

/**
 * GET request whose answer comes back on the main thread, through NetworkUtils.
 */
public abstract class HttpHelper {

    public interface ResponseCallback {
        void onSuccess(String result);

        void onFailure(Exception e);
    }

    /**
     * callback is called without a null check, so it must not be null.
     */
    public static void get(String url, ResponseCallback callback) {
        NetworkUtils.get(url, (success, response) -> {
            if (success) {
                callback.onSuccess(response);
            } else {
                // A failed request reaches the callback as an IOException whose message is the
                // response string. No status code is passed on.
                callback.onFailure(new IOException(response));
            }
        });
    }
}
