package t.securit.api.model;

/**
 * Which risks SecuritApi.CheckRootOrScript looks for; all on unless the config turns them off.
 */
public class SecuritConfig {
    /**
     * These defaults hold when the JSON omits a field, so a missing key means the check runs.
     */
    public boolean CheckRoot = true;
    public boolean CheckDebug = true;
    public boolean CheckEmulator = true;
    public boolean CheckVirtual = true;
}
