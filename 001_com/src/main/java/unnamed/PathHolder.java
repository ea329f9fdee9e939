/*
 * Immutable wrapper around one final PathData reference, set when it is constructed.
 */
package unnamed;

public final class PathHolder {
    public final PathData delegate;

    public PathHolder(PathData delegate) {
        this.delegate = delegate;
    }
}
