/*
 * Invocable taking exactly four Object arguments and returning an Object.
 */
package unnamed;

public interface ArgInvoker extends Invocable {
    Object invoke(Object a0, Object a1, Object a2, Object a3);
}
