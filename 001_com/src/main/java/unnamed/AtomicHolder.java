/*
 * Contract for a value that can be read, written and swapped by compare-and-set.
 */
package unnamed;

public interface AtomicHolder extends ValueHolder, ValueSupplier {
   @Override
   Object getValue();

   void setValue(Object value);

   boolean compareAndSet(Object expect, Object update);
}
