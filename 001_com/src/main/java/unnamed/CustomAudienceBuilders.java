/*
 * Static factory returning a new, empty builder for an Android JoinCustomAudienceRequest.
 */
package unnamed;

import android.adservices.customaudience.JoinCustomAudienceRequest;

abstract public class CustomAudienceBuilders {
    public static JoinCustomAudienceRequest.Builder newJoinRequestBuilder() {
        return new JoinCustomAudienceRequest.Builder();
    }
}
