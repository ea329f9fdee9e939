/*
 * Immutable value holder that bundles a name resolver, a class proto, a metadata version and a
 * source element, each required to be non-null when constructed. Equality, hash code and string
 * form all come from these four fields in declaration order. Two instances with equal components
 * are therefore interchangeable as map or set keys.
 */
package unnamed;

public final class ClassData {
    public final NameResolver nameResolver;
    public final ClassProto classProto;
    public final MetadataVersion metadataVersion;
    public final SourceElement sourceElement;

    public ClassData(NameResolver nameResolver, ClassProto classProto, MetadataVersion metadataVersion, SourceElement sourceElement) {
        // Each argument is checked before any field is assigned, so a null component fails
        // construction instead of leaving a half-filled object.
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        Intrinsics.checkNotNullParameter(classProto, "classProto");
        Intrinsics.checkNotNullParameter(metadataVersion, "metadataVersion");
        Intrinsics.checkNotNullParameter(sourceElement, "sourceElement");
        this.nameResolver = nameResolver;
        this.classProto = classProto;
        this.metadataVersion = metadataVersion;
        this.sourceElement = sourceElement;
    }

    public final NameResolver getNameResolver() {
        return this.nameResolver;
    }

    public final ClassProto getClassProto() {
        return this.classProto;
    }

    public final MetadataVersion getMetadataVersion() {
        return this.metadataVersion;
    }

    public final SourceElement getSourceElement() {
        return this.sourceElement;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClassData)) {
            return false;
        }
        ClassData classData = (ClassData) other;
        // Components are compared in declaration order and the first mismatch returns false, so
        // all four must match for equality.
        if (!Intrinsics.areEqual(this.nameResolver, classData.nameResolver)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.classProto, classData.classProto)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.metadataVersion, classData.metadataVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sourceElement, classData.sourceElement)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the four fields with the usual 31 multiplier in the same order equals uses. No
        // null guard is needed because the constructor rejects nulls and the fields are final.
        return (((((this.nameResolver.hashCode() * 31) + this.classProto.hashCode()) * 31) + this.metadataVersion.hashCode()) * 31) + this.sourceElement.hashCode();
    }

    @Override
    public String toString() {
        return "ClassData(nameResolver=" + this.nameResolver + ", classProto=" + this.classProto + ", metadataVersion=" + this.metadataVersion + ", sourceElement=" + this.sourceElement + ')';
    }
}
