/*
 * Groups a service API handle, a callback and a handler that is given this holder.
 */
package unnamed;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

public final class IgniteServiceHolder {
    public IIgniteServiceAPI service;

    public IgniteHandler handler;

    public IgniteCallback listener;

    public IgniteServiceHolder(IIgniteServiceAPI service, IgniteCallback listener) {
        this.listener = listener;
        // service is assigned only after this line, so it is still null if the handler's
        // constructor reads it.
        this.handler = new IgniteHandler(this);
        this.service = service;
    }
}
