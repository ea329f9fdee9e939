/*
 * Forwards each BaseCall operation to the call returned by getDelegate(), which subclasses supply.
 * getDelegate() is called afresh on every operation, so toString and each forwarded call use
 * whatever delegate it returns at that moment.
 */
package unnamed;

import com.google.common.base.MoreObjects;

public abstract class DelegatingCall extends BaseCall {
    public abstract BaseCall getDelegate();

    @Override
    public boolean isStarted() {
        return getDelegate().isStarted();
    }

    @Override
    public void enqueue(CallRequest request) {
        getDelegate().enqueue(request);
    }

    @Override
    public void addListener(BaseCall.Listener listener) {
        getDelegate().addListener(listener);
    }

    @Override
    public void close() {
        getDelegate().close();
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("delegate", getDelegate()).toString();
    }
}
