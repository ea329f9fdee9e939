/*
 * Looks up a class descriptor's nested classifiers, object classifiers, functions by name and
 * constructors, each returned as a Collection. EmptyScopeProvider is the shared implementation
 * with no members: each method passes its arguments to NullChecks.checkParameter and then returns
 * an empty list.
 */
package unnamed;

import java.util.Collection;

public interface ScopeProvider {
    Collection getNestedClassifiers(ClassDescriptor classDescriptor);

    Collection getFunctions(SymbolName name, ClassDescriptor classDescriptor);

    public Collection getObjectClassifiers(ClassDescriptor classDescriptor);

    Collection getConstructors(ClassDescriptor classDescriptor);

    /**
     * Use INSTANCE where a provider is required but no members should be found.
     */
    public static final class EmptyScopeProvider implements ScopeProvider {
        public static final EmptyScopeProvider INSTANCE = new EmptyScopeProvider();

        public Collection getObjectClassifiers(ClassDescriptor classDescriptor) {
            NullChecks.checkParameter(classDescriptor, "classDescriptor");
            return CollectionHelpers.emptyList();
        }

        public Collection getNestedClassifiers(ClassDescriptor classDescriptor) {
            NullChecks.checkParameter(classDescriptor, "classDescriptor");
            return CollectionHelpers.emptyList();
        }

        public Collection getConstructors(ClassDescriptor classDescriptor) {
            NullChecks.checkParameter(classDescriptor, "classDescriptor");
            return CollectionHelpers.emptyList();
        }

         /**
          * The name is checked but plays no part in the result, which is empty for every name.
          */
         public Collection getFunctions(SymbolName name, ClassDescriptor classDescriptor) {
            NullChecks.checkParameter(name, "name");
            NullChecks.checkParameter(classDescriptor, "classDescriptor");
            return CollectionHelpers.emptyList();
        }
    }

}
