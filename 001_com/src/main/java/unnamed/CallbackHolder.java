package unnamed;

/**
 * Base for types that hold an AdCallback. The field stays null until setCallback is called.
 */
public abstract class CallbackHolder {

    public AdCallback callback;

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }
}
