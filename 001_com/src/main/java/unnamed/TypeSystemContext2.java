/*
 * Interface of type queries such as bounds, captured types, annotations and inline-class checks,
 * plus a static helper that rewrites a type through its lower bound.
 */
package unnamed;

public interface TypeSystemContext2 extends TypeSystemOperations {
    TypeModel getEnhancedType(TypeModel type);

    TypeKind getCapturedTypeArg(TypeConstructorModel typeConstructor);

    TypeModel getProjectionType(TypeProjectionModel projection);

    boolean hasAnnotation(TypeModel type, FqName annotation);

    ConstructorName getTypeConstructor(TypeConstructorModel typeConstructor);

    boolean isCaptured(TypeConstructorModel typeConstructor);

    @Override
    TypeModel getType(TypeArgumentModel target);

    TypeKind getCapturedType(TypeConstructorModel typeConstructor);

    TypeModel getLowerBound(TypeModel type);

    boolean isInlineClass(TypeConstructorModel typeConstructor);

    abstract class TypeHelper {

        /**
         * Returns the lower bound with its nullability flag set to true when both lowerBoundOrNull
         * and withNullabilityFlag give a non-null result; otherwise returns the input type
         * unchanged.
         */
        public static TypeModel unwrapFlexible(TypeSystemContext2 typeSystemContext, TypeModel $this$unwrapFlexible) {
            NullChecks.checkParameter($this$unwrapFlexible, "$receiver");
            SimpleTypeModel lower = typeSystemContext.lowerBoundOrNull($this$unwrapFlexible);
            if (lower != null) {
                SimpleTypeModel withNullability = typeSystemContext.withNullabilityFlag(lower, true);
                if (withNullability != null) {
                    $this$unwrapFlexible = withNullability;
                }
            }

            return $this$unwrapFlexible;
        }
    }
}
