/*
 * Keeps the resolver collection it is given and a MemoizedCache obtained from the storage
 * manager's h() call, after passing both arguments with their names to hd1.f.
 */
package unnamed;

public final class SamWithReceiverProvider implements SamWithReceiverResolverSource {
    public final Iterable samWithReceiverResolvers;
    public final MemoizedCache storage;

    public SamWithReceiverProvider(xh3 storageManager, Iterable samWithReceiverResolvers) {
        hd1.f(storageManager, "storageManager");
        hd1.f(samWithReceiverResolvers, "samWithReceiverResolvers");
        this.samWithReceiverResolvers = samWithReceiverResolvers;
        this.storage = storageManager.h();
    }
}
