/*
 * Wraps a list of annotation descriptors as an Annotations collection. Emptiness, iteration and
 * text come straight from the list, while lookups by qualified name go to the interface's shared
 * default implementations with this object passed in.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class AnnotationList implements Annotations {
    public final List<AnnotationDescriptor> annotations;

    @Override
    public AnnotationDescriptor findAnnotation(FqName fqName) {
        return Annotations.DefaultImpls.findAnnotation(this, fqName);
    }

    @Override
    public boolean hasAnnotation(FqName fqName) {
        return Annotations.DefaultImpls.hasAnnotation(this, fqName);
    }

    @Override
    public boolean isEmpty() {
        return annotations.isEmpty();
    }

    @Override
    public Iterator<AnnotationDescriptor> iterator() {
        return annotations.iterator();
    }

    @Override
    public String toString() {
        return annotations.toString();
    }

    public AnnotationList(List<AnnotationDescriptor> annotations) {
        Intrinsics.f(annotations, "annotations");
        // Stores the reference as given, so later changes to the list show through this wrapper.
        this.annotations = annotations;
    }
}
