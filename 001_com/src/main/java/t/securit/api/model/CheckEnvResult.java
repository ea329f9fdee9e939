/*
 * Holds one environment check: a yes/no flag per risk and, for the emulator, the reason text.
 */
package t.securit.api.model;

/**
 * Result of SecuritApi.CheckEnv, sent as JSON.
 */
public class CheckEnvResult {
    public boolean IsRooted;
    public boolean isOpenDebug;
    public boolean IsVpnOpen;
    public boolean IsGaidChanged;
    public boolean IsRunEmu;
    public String EmuCheckReason;
    public boolean IsRunVirtual;
}
