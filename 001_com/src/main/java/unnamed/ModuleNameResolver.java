/*
 * Finds the name of the Java module that defines a ContinuationFrame's class, using reflection
 * alone. The first call looks up Class.getModule, Module.getDescriptor and ModuleDescriptor.name
 * through the frame class's loader and stores them in the static cache. If any lookup throws, the
 * NOT_AVAILABLE sentinel is stored instead, and later calls return null without trying again.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ModuleNameResolver {

    public static MethodCache cache;

    public static final ModuleNameResolver INSTANCE = new ModuleNameResolver();

    /**
     * Compared by identity in getModuleName, so it must stay a distinct instance.
     */
    public static final MethodCache NOT_AVAILABLE = new MethodCache(null, null, null);

    public static final class MethodCache {

        public final Method getModuleMethod;

        public final Method getDescriptorMethod;

        public final Method nameMethod;

        public MethodCache(Method method, Method method2, Method method3) {
            this.getModuleMethod = method;
            this.getDescriptorMethod = method2;
            this.nameMethod = method3;
        }
    }

    public final MethodCache buildCache(ContinuationFrame continuation) {
        try {
            Method method = Class.class.getDeclaredMethod("getModule", new Class[0]);
            ClassLoader classLoader = continuation.getClass().getClassLoader();
            Class<?> loadClass = classLoader.loadClass("java.lang.Module");
            MethodCache methodCache = new MethodCache(method, loadClass.getDeclaredMethod("getDescriptor", new Class[0]), classLoader.loadClass("java.lang.module.ModuleDescriptor").getDeclaredMethod("name", new Class[0]));
            cache = methodCache;
            return methodCache;
        } catch (Exception unused) {
            cache = NOT_AVAILABLE;
            return NOT_AVAILABLE;
        }
    }

    public final String getModuleName(ContinuationFrame continuation) {
        try {
            MethodCache methodCache = cache;
            if (methodCache == null) {
                methodCache = buildCache(continuation);
            }
            if (methodCache == NOT_AVAILABLE) {
                return null;
            }
            Object descriptor = null;
            // getModule is invoked on the frame's Class object, not on the frame itself.
            Object module = methodCache.getModuleMethod != null ? methodCache.getModuleMethod.invoke(continuation.getClass(), new Object[0]) : null;
            if (module == null) {
                return null;
            }
            if (methodCache.getDescriptorMethod != null) {
                descriptor = methodCache.getDescriptorMethod.invoke(module, new Object[0]);
            }
            // An unnamed module has no descriptor, so null is returned.
            if (descriptor == null) {
                return null;
            }
            Object name;
            if (methodCache.nameMethod != null) {
                name = methodCache.nameMethod.invoke(descriptor, new Object[0]);
            } else {
                name = null;
            }
            // Any result that is not a String, including null, yields null.
            if (name instanceof String) {
                return (String) name;
            }
            return null;
        } catch (Throwable thrown) {
            // Exceptions from the reflective invokes propagate unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions unchanged, without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
