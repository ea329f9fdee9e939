/*
 * Ad-library kinds, each carrying an integer code that getValue returns.
 */
package t.sdk.tp.logic.model;

public enum AdLibType {
    NONE(-1),
    TopOn(0),
    Max(1),
    Admob(3)
    ;
    AdLibType(int i) {
        this.value = i;
    }

    int value;

    public int getValue() {
        return value;
    }
}
