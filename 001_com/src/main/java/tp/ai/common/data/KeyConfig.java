package tp.ai.common.data;

/**
 * ThinkingData keys, read from the JSON config handed to ThinkSDK.Init: the project's app id,
 * the receiving server and the app code that prefixes the user's account id.
 */
public class KeyConfig {
    /**
     * The field names are the JSON keys, so they keep their upper-case form.
     */
    public String THINK_APPID;
    public String THINK_URL;
    public String THINK_APPCODE;
}
