package unnamed;

/**
 * Where the app was installed from (Android's InstallSourceInfo); null where the platform does
 * not tell.
 */
public class InstallSourceData {
    public String initiatingPackageName;
    public String installingPackageName;
    public String originatingPackageName;
    /**
     * Stays 0 below Android 13, where InstallSourceHelper doesn't set it.
     */
    public int packageSource;
}
