/*
 * Holds three transport attribute keys, for the remote address, the local address and the SSL
 * session. They are created once when the class loads, so every user reads the same key objects.
 */
package unnamed;

public abstract class GrpcTransportAttrs {
    public static final TransportAttributes.Key REMOTE_ADDR_KEY;
    public static final TransportAttributes.Key LOCAL_ADDR_KEY;
    public static final TransportAttributes.Key SSL_SESSION_KEY;

    static {
        REMOTE_ADDR_KEY = TransportAttributes.Key.create("io.grpc.Grpc.TRANSPORT_ATTR_REMOTE_ADDR");
        LOCAL_ADDR_KEY = TransportAttributes.Key.create("io.grpc.Grpc.TRANSPORT_ATTR_LOCAL_ADDR");
        SSL_SESSION_KEY = TransportAttributes.Key.create("io.grpc.Grpc.TRANSPORT_ATTR_SSL_SESSION");
    }
}
