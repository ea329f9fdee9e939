// Stand-in for Facebook Login (facebook-login, served but not on the classpath here): how the login screen is opened.
package com.facebook.login;

public enum LoginBehavior {
    NATIVE_WITH_FALLBACK,
    NATIVE_ONLY,
    KATANA_ONLY,
    WEB_ONLY,
    DIALOG_ONLY
}
