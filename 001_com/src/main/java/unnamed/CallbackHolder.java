package unnamed;

/**
 * Base for types that hold an AdCallback. The field stays null until setCallback is called.
 */
public abstract class CallbackHolder implements Callbacks.Marker {

    /**
     * One shared instance, for callers that hold no callback of their own.
     */
    public static final CallbackHolder INSTANCE = new CallbackHolder() {
    };

    public AdCallback callback;

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }
}
