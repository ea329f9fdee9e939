/*
 * Supplies default annotation lookups for owners that expose a reflective AnnotatedElement. Each
 * helper takes the owner as an explicit $this. It reads only the element's declared annotations
 * and hands that array to ReflectAnnotationUtils to convert or search.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.util.List;

public interface AnnotatedOwner extends JavaAnnotationOwner {

    public AnnotatedElement getElement();

    public static abstract class AnnotatedOwnerDefaults {

        /**
         * Returns null when the element is null or its declared-annotation array is null.
         * Otherwise it returns whatever ReflectAnnotationUtils.findAnnotation gives for fqName.
         * Inherited annotations are not searched, because getDeclaredAnnotations is used.
         */
        public static ReflectJavaAnnotation findAnnotation(AnnotatedOwner $this, FqName fqName) {
            Intrinsics.checkNotNullParameter(fqName, "fqName");
            AnnotatedElement element = $this.getElement();
            if (element != null) {
                Annotation[] annotations = element.getDeclaredAnnotations();
                if (annotations != null) {
                    ReflectJavaAnnotation annotation = ReflectAnnotationUtils.findAnnotation(annotations, fqName);
                    return annotation;
                }
            }
            return null;
        }

        /**
         * Falls back to an empty list whenever the element, its declared-annotation array or the
         * converted list is null, so this never returns null.
         */
        public static List getAnnotations(AnnotatedOwner $this) {
            AnnotatedElement element = $this.getElement();
            if (element != null) {
                Annotation[] annotationArray = element.getDeclaredAnnotations();
                if (annotationArray != null) {
                    List annotations = ReflectAnnotationUtils.getAnnotations(annotationArray);
                    if (annotations != null) {
                        return annotations;
                    }
                }
            }
            List emptyAnnotations = CollectionsKt.emptyList();
            return emptyAnnotations;
        }

        /**
         * Reports false for every element.
         */
        public static boolean isDeprecatedInJavaDoc(AnnotatedOwner $this) {
            return false;
        }
    }
}
