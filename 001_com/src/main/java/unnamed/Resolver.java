/*
 * Declares name acceptance under given options, lookup by QualifiedName, and token resolution to a
 * ResolvedEntry.
 */
package unnamed;

import java.util.Collection;

public interface Resolver {

    boolean accepts(QualifiedName name, ResolveOptions options);

    Collection lookup(QualifiedName name);

    ResolvedEntry resolve(ResolveToken token);
}
