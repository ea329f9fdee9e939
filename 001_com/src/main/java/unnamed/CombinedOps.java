/*
 * Merges the Operations and PairProcessor contracts into one interface without adding members.
 */
package unnamed;

public interface CombinedOps extends Operations, PairProcessor {
}
