/*
 * Shared singleton that turns a deserialized flexible type entry into a concrete type, given the
 * entry's identifier and its two simple bound types.
 */
package unnamed;

public final class FlexibleTypeFactory implements FlexibleTypeDeserializer {
    public static final FlexibleTypeFactory INSTANCE = new FlexibleTypeFactory();

    @Override
    public DataType create(ProtoType proto, String flexibleId, SimpleType lowerBound, SimpleType upperBound) {
        Intrinsics.f(proto, "proto");
        Intrinsics.f(flexibleId, "flexibleId");
        Intrinsics.f(lowerBound, "lowerBound");
        Intrinsics.f(upperBound, "upperBound");

        // Any identifier other than the platform-type one yields an error type that records the
        // identifier and both bounds as text.
        if (!Intrinsics.a(flexibleId, "kotlin.jvm.PlatformType")) {
            return ErrorTypes.createErrorType(ErrorTypeKind.ERROR_FLEXIBLE_TYPE, flexibleId, lowerBound.toString(), upperBound.toString());
        }
        // A raw flag in the proto's extensions selects a raw type instead of a plain flexible type
        // over the same bounds.
        if (proto.hasExtension(ProtoFlags.isRaw)) {
            return new RawTypeImpl(lowerBound, upperBound);
        }
        return KotlinTypeFactory.flexibleType(lowerBound, upperBound);
    }
}
