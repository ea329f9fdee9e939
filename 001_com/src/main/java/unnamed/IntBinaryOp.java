/*
 * Two-operand int interface with separate apply and reduce operations.
 */
package unnamed;

public interface IntBinaryOp {

    int apply(int a, int b);

    int reduce(int a, int b);
}
