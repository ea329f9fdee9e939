/*
 * Resolves Kotlin classes by loading them through the given ClassLoader and wrapping them as
 * ReflectKotlinClass. It also serves built-in package data as resource streams. Both class
 * lookups, by ClassId and by JavaClass, reduce to a class-name string passed to findClassByName.
 */
package unnamed;

import java.io.InputStream;

public final class ReflectionClassFinder implements KotlinClassFinder {

    public final ClassLoader classLoader;
    public final BuiltInsResourceLoader cache;

    public ReflectionClassFinder(ClassLoader classLoader) {
        Intrinsics.checkNotNullParameter(classLoader, "classLoader");
        this.classLoader = classLoader;
        this.cache = new BuiltInsResourceLoader();
    }

    /**
     * Returns null if tryLoadClass finds no class, or if ReflectKotlinClass.Factory.create returns
     * null for it. Otherwise it returns a KotlinClass result built around the wrapper.
     */
    public final KotlinClassFinder.Result findClassByName(String className) {
        Class clazz = ReflectClassUtils.tryLoadClass(this.classLoader, className);
        KotlinClassFinder.Result.KotlinClass result = null;
        if (clazz != null) {
            ReflectKotlinClass kotlinJvmBinaryClass = ReflectKotlinClass.Factory.create(clazz);
            if (kotlinJvmBinaryClass != null) {
               result = new KotlinClassFinder.Result.KotlinClass(kotlinJvmBinaryClass, null, 2, null);
            }
        }
        return result;
    }

    @Override
    public KotlinClassFinder.Result findKotlinClass(ClassId classId) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        // The ClassId is first turned into a runtime name by RuntimeClassNames.toRuntimeFqName,
        // and that name is what the ClassLoader is asked for.
        String binaryClassName = RuntimeClassNames.toRuntimeFqName(classId);
        return this.findClassByName(binaryClassName);
    }

    @Override
    public KotlinClassFinder.Result findKotlinClassByJavaClass(JavaClass javaClass) {
        Intrinsics.checkNotNullParameter(javaClass, "javaClass");
        KotlinClassFinder.Result result = null;
        // Unlike findKotlinClass, this uses fqName.asString() directly, with no runtime-name
        // conversion. A JavaClass with no fqName yields null without any load attempt.
        FqName fqName = javaClass.getFqName();
        if (fqName != null) {
           String className = fqName.asString();
            if (className != null) {
                result = this.findClassByName(className);
            }
        }

        return result;
    }

    @Override
    public InputStream getPackageStream(FqName packageFqName) {
        Intrinsics.checkNotNullParameter(packageFqName, "packageFqName");
        // Only packages whose names start with the built-ins package name are served. Any other
        // package gets null. Built-in streams come from the loader created in the constructor,
        // using the path BuiltInSerializerProtocol derives from the package name.
        if (!packageFqName.startsWith(StandardNames.BUILT_INS_PACKAGE_NAME)) {
            return null;
        } else {
            String builtInsFilePath = BuiltInSerializerProtocol.INSTANCE.getBuiltInsFilePath(packageFqName);
            return this.cache.loadResource(builtInsFilePath);
        }
    }
}
