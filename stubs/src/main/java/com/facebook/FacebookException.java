// Stand-in for the Facebook SDK (facebook-core, served but not on the classpath here): an error of the SDK.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
