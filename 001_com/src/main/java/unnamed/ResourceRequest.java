/*
 * Base for requests that ResourceRegistry builds from a string. Subclasses supply getResource;
 * setNoCache and withTimeout throw UnsupportedOperationException unless overridden.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class ResourceRequest {
    public abstract Resource getResource();

    public ResourceRequest setNoCache() {
        throw new UnsupportedOperationException();
    }

    public ResourceRequest withTimeout(long j, TimeUnit timeUnit) {
        throw new UnsupportedOperationException();
    }

    public static ResourceRequest create(String str) {
        return ResourceRegistry.getInstance().createRequest(str);
    }
}
