package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Header provider for network requests
 *
 */
public interface HeadersProvider {
    /**
     * Headers to be added to the request
     *
     * @return request headers
     */
    Map<String, String> getHeaders();

    /**
     * Adds no headers. Returns the shared, immutable empty map.
     */
    HeadersProvider EMPTY = new HeadersProvider() {
        @Override
        public Map<String, String> getHeaders() {
            return Collections.emptyMap();
        }
    };

    /**
     * Built once, with the builder's default settings, when the interface is initialized.
     */
    HeadersProvider DEFAULT = new DefaultHeadersProvider.Builder().build();
}
