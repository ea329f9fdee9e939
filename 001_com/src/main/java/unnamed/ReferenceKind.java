/*
 * Two reference kinds; getAll returns both, SOURCE first, in a new array.
 */
package unnamed;

public enum ReferenceKind {
    SOURCE,
    BINARY
    ;
    public static final ReferenceKind[] getAll() {
        return new ReferenceKind[]{SOURCE, BINARY};
    }
}
