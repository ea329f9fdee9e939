/*
 * Declares the queries and conversions a type checker needs over abstract type models:
 * nullability, flexible bounds, captured, definitely-not-null, raw and dynamic forms, type
 * constructors, parameters and arguments. DefaultImpls supplies static bodies for several of
 * these. Each takes the implementing context as an explicit first argument and calls back into its
 * abstract methods, building bounds-checked or bound-resolving lookups from argumentsCount,
 * getArgument, asFlexibleType and asSimpleType. Type argument lists come in two accepted shapes: a
 * SimpleTypeModel acting as its own list, or a TypeArgumentArrayList.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * Operations on types and type constructors.
 */
public interface TypeSystemOperations extends TypeOptimizationContext {
    boolean isStubType(SimpleTypeModel type);

    TypeModel withNullability(TypeModel type, boolean nullable);

    /**
     * DefaultImpls.lowerBoundIfFlexible gives a body that falls back to the simple type when the
     * type is not flexible.
     */
    SimpleTypeModel lowerBoundIfFlexible(TypeModel type);

    boolean isError(TypeModel type);

    Collection supertypes(TypeConstructorModel constructor);

    DefinitelyNotNullTypeModel asDefinitelyNotNullType(SimpleTypeModel type);

    boolean isClassType(SimpleTypeModel type);

    TypeModel intersectTypes(List types);

    boolean areEqualTypeConstructors(TypeConstructorModel first, TypeConstructorModel second);

    FlexibleTypeModel asFlexibleType(TypeModel type);

    TypeConstructorModel typeConstructor(TypeModel type);

    boolean isIntersectionConstructor(TypeConstructorModel constructor);

    SimpleTypeModel original(DefinitelyNotNullTypeModel type);

    boolean isDenotable(TypeConstructorModel constructor);

    boolean isProjectionNotNull(CapturedTypeModel type);

    /**
     * DefaultImpls.getTypeArgument and argumentsCount show the two list shapes that get and size
     * are expected to accept.
     */
    TypeArgumentModel get(TypeArgumentListModel list, int index);

    boolean isOldCapturedType(CapturedTypeModel type);

    int size(TypeArgumentListModel list);

    boolean isLocalType(TypeConstructorModel constructor);

    boolean isClassTypeConstructor(TypeConstructorModel constructor);

    TypeVarianceModel getParameterVariance(TypeParameterModel parameter);

    Collection possibleIntegerTypes(SimpleTypeModel type);

    CaptureKind captureKind(CapturedTypeModel type);

    boolean hasFlexibleNullability(TypeModel type);

    boolean isUninferredParameter(TypeModel type);

    TypeParameterModel getTypeParameterClassifier(TypeConstructorModel constructor);

    SimpleTypeModel asSimpleType(TypeModel type);

    RawTypeModel asRawType(FlexibleTypeModel type);

    SimpleTypeModel withSimpleNullability(SimpleTypeModel type, boolean nullable);

    int parametersCount(TypeConstructorModel constructor);

    TypeConstructorModel simpleTypeConstructor(SimpleTypeModel type);

    boolean isDefinitelyNotNull(TypeModel type);

    CapturedTypeModel asCapturedType(SimpleTypeModel type);

    TypeParameterModel getParameter(TypeConstructorModel constructor, int index);

    SimpleTypeModel lowerBound(FlexibleTypeModel type);

    boolean isDynamic(TypeModel type);

    boolean isPrimitiveType(SimpleTypeModel type);

    /**
     * DefaultImpls.getArgumentOrNull gives a body that returns null for an out-of-range index
     * instead of calling getArgument.
     */
    TypeArgumentModel getArgumentOrNull(SimpleTypeModel type, int index);

    SimpleTypeModel upperBound(FlexibleTypeModel type);

    boolean isTypeParameterConstructor(TypeConstructorModel constructor);

    TypeModel getType(TypeArgumentModel argument);

    List getUpperBounds(TypeParameterModel parameter);

    boolean isAnyConstructor(TypeConstructorModel constructor);

    boolean isMarkedNullableType(TypeModel type);

    TypeArgumentModel getArgument(TypeModel type, int index);

    TypeModel lowerType(CapturedTypeModel type);

    boolean isNullableType(TypeModel type);

    SubtypeCheckContext.SupertypePolicy supertypePolicyFor(SimpleTypeModel type);

    boolean isNothing(TypeModel type);

    List getAttributes(TypeModel type);

    boolean hasRecursiveBounds(TypeParameterModel parameter, TypeConstructorModel selfConstructor);

    boolean isStubTypeForVariable(SimpleTypeModel type);

    int argumentsCount(TypeModel type);

    boolean isSingleClassifierType(SimpleTypeModel type);

    boolean isStarProjection(TypeArgumentModel argument);

    SimpleTypeModel upperBoundIfFlexible(TypeModel type);

    TypeArgumentListModel asArgumentList(SimpleTypeModel type);

    boolean isIntegerLiteralType(SimpleTypeModel type);

    CapturedTypeConstructorModel capturedTypeConstructor(CapturedTypeModel type);

    TypeArgumentModel asTypeArgument(TypeModel type);

    boolean isFinalClassConstructor(TypeConstructorModel constructor);

    TypeArgumentModel projection(CapturedTypeConstructorModel constructor);

    boolean isFlexibleType(TypeModel type);

    boolean isTypeVariableType(TypeModel type);

    boolean isMarkedNullable(SimpleTypeModel type);

    TypeModel makeDefinitelyNotNullOrNotNull(TypeModel type);

    List fastCorrespondingSupertypes(SimpleTypeModel type, TypeConstructorModel constructor);

    DynamicTypeModel asDynamicType(FlexibleTypeModel type);

    SimpleTypeModel captureFromArguments(SimpleTypeModel type, CaptureKind kind);

    TypeVarianceModel getVariance(TypeArgumentModel argument);

    List getParameters(TypeConstructorModel constructor);

    /**
     * Static bodies for interface methods; each receives the implementation as context, so its
     * result depends on how that implementation answers the abstract calls it makes.
     */
    abstract class DefaultImpls {

        /**
         * Valid indexes run from 0 to argumentsCount minus 1. For example, with 2 arguments, index
         * 2 or -1 returns null without reaching getArgument.
         */
        public static TypeArgumentModel getArgumentOrNull(TypeSystemOperations context, SimpleTypeModel type, int index) {
            if (index >= 0 && index < context.argumentsCount(type)) {
                return context.getArgument(type, index);
            }
            return null;
        }

        public static boolean hasNullableLowerBound(TypeSystemOperations context, TypeModel type) {
            SimpleTypeModel simpleType = context.asSimpleType(type);
            return (simpleType != null ? context.asCapturedType(simpleType) : null) != null;
        }

        /**
         * Overload for a simple type: simpleTypeConstructor finds its constructor, then the
         * constructor overload decides.
         */
        public static boolean isClassTypeConstructor(TypeSystemOperations context, SimpleTypeModel type) {
            return context.isClassTypeConstructor(context.simpleTypeConstructor(type));
        }

        public static boolean hasNullableSuperTypes(TypeSystemOperations context, TypeModel type) {
            SimpleTypeModel simpleType = context.asSimpleType(type);
            return (simpleType != null ? context.asDefinitelyNotNullType(simpleType) : null) != null;
        }

        /**
         * Same two-step lookup, asking isIntersectionConstructor.
         */
        public static boolean isIntersection(TypeSystemOperations context, SimpleTypeModel type) {
            return context.isIntersectionConstructor(context.simpleTypeConstructor(type));
        }

        /**
         * A flexible type yields its lower bound. If the type is not flexible, or lowerBound gives
         * null, the type is taken as a simple type and passed through NullChecks.checkNotNull
         * before being returned.
         */
        public static SimpleTypeModel lowerBoundIfFlexible(TypeSystemOperations context, TypeModel type) {
            FlexibleTypeModel flexibleType = context.asFlexibleType(type);
            SimpleTypeModel bound;
            if (flexibleType != null) {
                bound = context.lowerBound(flexibleType);
                if (bound != null) {
                    return bound;
                }
            }
            bound = context.asSimpleType(type);
            NullChecks.checkNotNull(bound);
            return bound;
        }

        /**
         * Mirror of lowerBoundIfFlexible using upperBound.
         */
        public static SimpleTypeModel upperBoundIfFlexible(TypeSystemOperations context, TypeModel type) {
            FlexibleTypeModel flexibleType = context.asFlexibleType(type);
            SimpleTypeModel bound;
            if (flexibleType != null) {
                bound = context.upperBound(flexibleType);
                if (bound != null) {
                    return bound;
                }
            }
            bound = context.asSimpleType(type);
            NullChecks.checkNotNull(bound);
            return bound;
        }

        /**
         * A SimpleTypeModel is checked first and counts as its own argument list through
         * argumentsCount(TypeModel). A TypeArgumentArrayList reports its size. Any other list
         * throws IllegalStateException naming the value and its class.
         */
        public static int argumentsCount(TypeSystemOperations context, TypeArgumentListModel list) {
            int count;
            if (list instanceof SimpleTypeModel) {
                count = context.argumentsCount((TypeModel) list);
            } else {
                if (!(list instanceof TypeArgumentArrayList)) {
                    throw new IllegalStateException(("unknown type argument list type: " + list + ", "
                            + TypeReflection.classOf(list.getClass())).toString());
                }
                count = ((TypeArgumentArrayList) list).size();
            }
            return count;
        }

        /**
         * Prefers the simple form; a type with no simple form uses the constructor of
         * lowerBoundIfFlexible.
         */
        public static TypeConstructorModel getTypeConstructor(TypeSystemOperations context, TypeModel type) {
            SimpleTypeModel simpleType = context.asSimpleType(type);
            return context.simpleTypeConstructor(simpleType == null ? context.lowerBoundIfFlexible(type) : simpleType);
        }

        /**
         * Dispatches on the same list shapes as argumentsCount. Unlike getArgumentOrNull there is
         * no range check, so any index goes straight to getArgument or the list's get.
         */
        public static TypeArgumentModel getTypeArgument(TypeSystemOperations context, TypeArgumentListModel list, int index) {
            TypeArgumentModel argument;
            if (list instanceof SimpleTypeModel) {
                argument = context.getArgument((TypeModel) list, index);
            } else {
                if (!(list instanceof TypeArgumentArrayList)) {
                    throw new IllegalStateException(("unknown type argument list type: " + list + ", "
                            + TypeReflection.classOf(list.getClass())).toString());
                }
                Object value = ((TypeArgumentArrayList) list).get(index);
                argument = (TypeArgumentModel) value;
            }
            return argument;
        }

        public static List fetchSupertypes(TypeSystemOperations context, SimpleTypeModel type, TypeConstructorModel constructor) {
            return null;
        }

        /**
         * True when the two bounds differ in marked nullability. For example, a lower bound not
         * marked nullable with a marked-nullable upper bound gives true; equal marks give false.
         */
        public static boolean isFlexible(TypeSystemOperations context, TypeModel type) {
            return context.isMarkedNullable(context.lowerBoundIfFlexible(type))
                    != context.isMarkedNullable(context.upperBoundIfFlexible(type));
        }

        /**
         * Needs both a type-parameter constructor and a type that isNullableType rejects; a
         * nullable type parameter gives false.
         */
        public static boolean isNotNullTypeParameter(TypeSystemOperations context, TypeModel type) {
            return context.isTypeParameterConstructor(context.typeConstructor(type)) && !context.isNullableType(type);
        }

        public static boolean isCapturedType(TypeSystemOperations context, TypeModel type) {
            FlexibleTypeModel flexibleType = context.asFlexibleType(type);
            if (flexibleType != null) {
                context.asDynamicType(flexibleType);
            }
            return false;
        }

        public static boolean isDefinitelyNotNullType(TypeSystemOperations context, TypeModel type) {
            return type instanceof SimpleTypeModel && context.isMarkedNullable((SimpleTypeModel) type);
        }
    }
}
