/*
 * Maps short ad-library codes to AdLibType and holds one shared FusingInfo whose normal and crazy
 * configs start as new FusingConfig objects.
 */
package t.sdk.tp.logic.model;

public abstract class ADConstant {

    /**
     * Any code other than "to", "mx" or "am" gives NONE; a null code throws NullPointerException,
     * because a String switch hashes it.
     */
    public static AdLibType fromCode(String code) {
        switch (code) {
            case "to":
                return AdLibType.TopOn;
            case "mx":
                return AdLibType.Max;
            case "am":
                return AdLibType.Admob;
        }
        return AdLibType.NONE;
    }

    private static final FusingInfo fusingInfo = new FusingInfo() {{
        this.normal = new FusingConfig();
        this.crazy = new FusingConfig();
    }};

    public static FusingInfo getFusingInfo() {
        return fusingInfo;
    }
}
