package t.securit.api.model;

/**
 * Result of the emulator check, sent as JSON: whether the device looks like an emulator and the
 * first sign found ("" when none).
 */
public class EmulatorCheckInfo {
    public boolean isEmulator;
    /**
     * Starts as "", so an unset reason goes out as "" rather than null.
     */
    public String reason = "";
}
