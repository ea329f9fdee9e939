/*
 * A single-method callback that passes an untyped Object to Invoke.
 */
package unnamed;

public interface Callback {
    public void Invoke(Object data);
}
