/*
 * Callable that defers one call: when call runs, it passes the stored params and listener to
 * client.P and returns null, so it can be submitted to an executor for its side effect.
 */
package unnamed;

import com.android.billingclient.api.a_2;

import java.util.concurrent.Callable;

public final class PurchaseCallable implements Callable {
    public final a_2 client;
    public final com.android.billingclient.api.e params;
    public final PurchaseListener listener;

    public PurchaseCallable(a_2 client, com.android.billingclient.api.e params, PurchaseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        client.P(params, listener);
        return null;
    }

}
