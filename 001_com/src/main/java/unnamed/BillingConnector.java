/*
 * Declares a billing connection that connects, cancels, exposes its client and service class, and
 * answers requests through RequestCallback.
 */
package unnamed;

public interface BillingConnector {

    void cancel();

    void connect();

    BillingClientWrapper getBillingClient();

    Class getServiceClass();

    void request(BillingRequest request, RequestCallback callback);

    interface RequestCallback {

        void onFailure(Exception exception);

        void onSuccess(Object object);
    }
}
