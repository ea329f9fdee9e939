/*
 * Interface adding a single provide method that returns a Payload, on top of FunctionDescriptor's
 * members.
 */
package unnamed;

public interface Provider extends FunctionDescriptor {
    public Payload provide();
}
