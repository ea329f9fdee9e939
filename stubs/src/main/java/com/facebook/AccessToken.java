// Stand-in for the Facebook SDK (facebook-core, served but not on the classpath here): a Facebook access token.
package com.facebook;

public class AccessToken {
    private final String token;

    /**
     * Takes only the token string, unlike Facebook's, which also needs app and user ids.
     */
    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
