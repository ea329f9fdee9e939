/*
 * Singleton comparator that orders elements by their own compareTo. compare casts both arguments
 * to Comparable, so other types throw ClassCastException.
 */
package unnamed;

import java.util.Comparator;

/**
 * 自然比较器
 * <p>
 * 根据元素自身实现的比较器进行比较, 自身类必须实现<code>java.lang.Comparable</code>接口.
 */
public final class NaturalComparator implements Comparator {
    public static final NaturalComparator INSTANCE;

    /**
     * Both arguments pass through NullChecks.checkParameter before a.compareTo(b) runs.
     */
    public int compareValues(Comparable a, Comparable b) {
        NullChecks.checkParameter(a, "a");
        NullChecks.checkParameter(b, "b");
        return a.compareTo(b);
    }

    static {
        NaturalComparator comparator = new NaturalComparator();
        INSTANCE = comparator;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareValues((Comparable) first, (Comparable) second);
    }

    @Override
    public final Comparator reversed() {
        Comparator reverse = ReverseNaturalComparator.INSTANCE;
        return reverse;
    }
}
