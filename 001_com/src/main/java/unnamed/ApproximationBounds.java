/*
 * Pairs a lower and an upper bound of any type, either possibly null, with equality, hashing and
 * text based on both values; component1 and component2 return lower then upper.
 */
package unnamed;

public final class ApproximationBounds {
    public final Object lower;
    public final Object upper;

    public final Object getLower() {
        return this.lower;
    }

    public final Object getUpper() {
        return this.upper;
    }

    /**
     * The first argument becomes the lower bound and the second the upper.
     */
    public ApproximationBounds(Object obj, Object obj2) {
        this.lower = obj;
        this.upper = obj2;
    }

    public final Object component1() {
        return this.lower;
    }

    public final Object component2() {
        return this.upper;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApproximationBounds)) {
            return false;
        }
        ApproximationBounds approximationBounds = (ApproximationBounds) obj;
        if (!Intrinsics.a(this.lower, approximationBounds.lower)) {
            return false;
        }
        if (!Intrinsics.a(this.upper, approximationBounds.upper)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object obj = this.lower;
        // A null bound hashes as 0, and the lower hash is scaled by 31 before the upper is added,
        // so swapped bounds usually hash differently; e.g. hashes 2 and 5 give 2 * 31 + 5 = 67.
        int hashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        Object obj2 = this.upper;
        return hashCode + (obj2 != null ? obj2.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ApproximationBounds(lower=" + this.lower + ", upper=" + this.upper + ")";
    }
}
