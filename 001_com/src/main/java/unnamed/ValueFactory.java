/*
 * Produces the ClassDescriptor for a ClassLookupKey; it has a single method, so a lambda fits.
 */
package unnamed;

public interface ValueFactory {
    ClassDescriptor create(ClassLookupKey key);
}
