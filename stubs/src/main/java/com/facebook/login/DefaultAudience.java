// Stand-in for Facebook Login (facebook-login, served but not on the classpath here): who sees what the app posts.
package com.facebook.login;

public enum DefaultAudience {
    NONE,
    ONLY_ME,
    FRIENDS,
    EVERYONE
}
