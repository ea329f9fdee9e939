// Stand-in for the Facebook SDK (facebook-core, served but not on the classpath here): result of a Facebook action.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
