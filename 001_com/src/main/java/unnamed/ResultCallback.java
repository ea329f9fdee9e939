/*
 * Receives a ResultInfo together with an int reason code.
 */
package unnamed;

public interface ResultCallback {
    void onResult(ResultInfo result, int reason);
}
