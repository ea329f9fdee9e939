/*
 * Helpers that gather the package fragments a provider holds for a fully qualified name.
 * addPackageFragments does the gathering: when the provider is the optimized subtype it fills the
 * caller's collection directly, otherwise it appends the provider's own list. getPackageFragments
 * wraps this in a fresh list per call. isEmpty asks an optimized provider directly and otherwise
 * builds that list only to check its size.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class PackageFragmentUtilsKt {
    public static final void addPackageFragments(PackageFragmentProvider provider, FqName fqName, Collection collection) {
        Intrinsics.checkNotNullParameter(provider, "<this>");
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Intrinsics.checkNotNullParameter(collection, "packageFragments");
        // Optimized providers write straight into the caller's collection, so no intermediate list
        // is built.
        if (provider instanceof PackageFragmentProviderOptimized) {
            ((PackageFragmentProviderOptimized) provider).collectPackageFragments(fqName, collection);
        } else {
            collection.addAll(provider.getPackageFragments(fqName));
        }
    }

    public static final boolean isEmpty(PackageFragmentProvider provider, FqName fqName) {
        Intrinsics.checkNotNullParameter(provider, "<this>");
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // For a non-optimized provider the whole fragment list is gathered just to test whether it
        // is empty.
        return provider instanceof PackageFragmentProviderOptimized ? ((PackageFragmentProviderOptimized) provider).isEmpty(fqName) : getPackageFragments(provider, fqName).isEmpty();
    }

    public static final List getPackageFragments(PackageFragmentProvider provider, FqName fqName) {
        Intrinsics.checkNotNullParameter(provider, "<this>");
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // A new list per call, so callers may modify the result freely.
        ArrayList arrayList = new ArrayList();
        addPackageFragments(provider, fqName, arrayList);
        return arrayList;
    }
}
