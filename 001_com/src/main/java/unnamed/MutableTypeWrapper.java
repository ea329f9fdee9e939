/*
 * Type marker exposing an unwrap step, its metadata and a SimpleType view.
 */
package unnamed;

public interface MutableTypeWrapper extends TypeMarker {
    MutableTypeWrapper unwrap();

    TypeMetadata getMetadata();

    SimpleType getSimpleType();
}
