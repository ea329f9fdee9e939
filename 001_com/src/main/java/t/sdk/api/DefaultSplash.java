package t.sdk.api;

/**
 * Splash settings of the remote config: the TopOn default ad source config, handed to the TopOn
 * splash ad as is.
 */
public class DefaultSplash {
    /**
     * Passed on unparsed; nothing in this class reads or checks it.
     */
    public String TopOnConfig;
}
