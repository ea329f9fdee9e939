package t.sdk.tp.tool;

/**
 * Marks the SDK's data classes that Gson reads and writes by field name, so a shrinker keeps their
 * fields as they are.
 */
public interface ProguardKeep {
}
