package unnamed;

public final class CallbackHolder implements Callbacks.Marker {

    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    public static final CallbackHolder INSTANCE = new CallbackHolder();

}
