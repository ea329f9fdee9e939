package tp.ad.kwai.model;

/**
 * Settings of the Kwai ad library: the app id, the root url of its server and the AES key of
 * the data exchanged with it.
 */
public class SDKConfig implements ProguardKeep {
    public String appId;
    public String rootUrl;
    public String aesKey;
}
