package unnamed;

/**
 * Root url of the Kwai ad server, set by KwaiSDK.Init.
 */
public abstract class ApiConfig {

    /**
     * Null until setRootUrl is called; readers get whatever value was set last.
     */
    private static String rootUrl;

    public static void setRootUrl(String url) {
        rootUrl = url;
    }

    public static String getRootUrl() {
        return rootUrl;
    }
}
