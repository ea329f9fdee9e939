/*
 * Casts an object to WebViewRenderProcessClient; any other type throws ClassCastException.
 */
package unnamed;

import android.webkit.WebViewRenderProcessClient;

public abstract class RenderProcessClientCaster {

    public static WebViewRenderProcessClient cast(Object impl) {
        return (WebViewRenderProcessClient) impl;
    }

}
