/*
 * Wraps a class descriptor and exposes it through j(), and through getType(), which takes the type
 * from the descriptor's p() method. Equality and hash code use only the descriptor, so two
 * instances with different root infos still compare equal.
 */
package unnamed;

public class ClassTypeInfo implements h91, vo3 {
    public final gu classDescriptor;
    public final ClassTypeInfo rootInfo;
    public final gu originalDescriptor;


    public ClassTypeInfo(gu classDescriptor, ClassTypeInfo rootInfo) {
        hd1.f(classDescriptor, "classDescriptor");
        this.classDescriptor = classDescriptor;
        // A null root makes the instance its own root.
        this.rootInfo = rootInfo == null ? this : rootInfo;

        this.originalDescriptor = this.classDescriptor;
    }

    @Override
    public boolean equals(Object other) {
        gu descriptor = this.classDescriptor;
        ClassTypeInfo otherInfo = other instanceof ClassTypeInfo ? (ClassTypeInfo) other : null;
        return hd1.a(
                descriptor,
                otherInfo != null ? otherInfo.classDescriptor : null);
    }

    @Override
    public final gu j() {
        return this.classDescriptor;
    }

    @Override
    public final ze3 getType() {
        ze3 defaultType = this.classDescriptor.p();
        hd1.e(defaultType, "classDescriptor.defaultType");
        return defaultType;
    }

    @Override
    public int hashCode() {
        return this.classDescriptor.hashCode();
    }

    @Override
    public String toString() {
        return "Class{" + this.getType() + "}";
    }
}
