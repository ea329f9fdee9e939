/*
 * Abstract ad setting that holds two int codes, a display type and a reward action. Predicates
 * test each code against the constants below, and the setters store any int without checking it.
 */
package unnamed;

public abstract class AdConfig2 {
    /**
     * Defaults to 0, which reads as static. Any value other than TYPE_LIVE or TYPE_STATIC makes
     * both isLive and isStatic false.
     */
    protected int type;
    /**
     * live
     */
    public static final int TYPE_LIVE = 1;
    /**
     * static
     */
    public static final int TYPE_STATIC = 0;

    /**
     * Defaults to 0, so isFree is true until setAction changes it. Values outside 0 to 2 match
     * none of the three action predicates.
     */
    protected int action;
    /**
     * free
     */
    public static final int ACTION_FREE = 0;
    /**
     * single reward
     */
    public static final int ACTION_SINGLE_REWARD = 1;
    /**
     * category reward
     */
    public static final int ACTION_CATEGORY_REWARD = 2;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isLive() {
        return type == TYPE_LIVE;
    }

    public boolean isStatic() {
        return type == TYPE_STATIC;
    }

    public boolean isFree() {
        return action == ACTION_FREE;
    }

    public boolean isSingleReward() {
        return action == ACTION_SINGLE_REWARD;
    }

    public boolean isCategoryReward() {
        return action == ACTION_CATEGORY_REWARD;
    }

}
