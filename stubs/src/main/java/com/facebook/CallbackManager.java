// Stand-in for the Facebook SDK (facebook-core, served but not on the classpath here): routes activity results to Facebook callbacks.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /**
     * True when the result belonged to a Facebook request.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            // Never claims a result, unlike Facebook's, which handles its own login requests.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
