/*
 * Combines several ResourceDecoder loaders into one. canHandle is true when any loader accepts the
 * model, and decode asks each accepting loader and bundles their data fetchers into a
 * MultiFetcher. The MultiFetcher runs those fetchers one at a time in list order: request starts
 * the current one with itself as the callback. A null result or a failure moves on to the next
 * fetcher, until one returns data or the last one fails.
 */
package unnamed;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiModelLoader implements ResourceDecoder {
    public final List modelLoaders;
    public final Pools.Pool exceptionListPool;

    public static class MultiFetcher implements BillingConnector, BillingConnector.RequestCallback {
        public final List fetchers;
        public final Pools.Pool throwableListPool;
        /**
         * Index of the fetcher in progress. It only moves forward, through startNextOrFail.
         */
        public int currentIndex;
        public BillingRequest priority;
        public BillingConnector.RequestCallback callback;
        /**
         * Taken from throwableListPool in request and handed back to the pool in connect.
         */
        public List exceptions;
        public boolean isCancelled;

        public MultiFetcher(List list, Pools.Pool pool) {
            this.throwableListPool = pool;
            Checks.checkNotEmpty(list);
            this.fetchers = list;
            this.currentIndex = 0;
        }

        // Moves on to the next fetcher, or reports all collected failures after the last one.
        public final void startNextOrFail() {
            // After cancel, no further fetcher is started and the callback is not called.
            if (!this.isCancelled) {
                // With three fetchers, a miss at index 0 or 1 advances to the next, and a failure
                // at index 2 reports LoadFailedException with a copy of the current exception
                // list.
                if (this.currentIndex < this.fetchers.size() - 1) {
                    this.currentIndex++;
                    request(this.priority, this.callback);
                    return;
                }
                Checks.checkNotNull(this.exceptions);
                this.callback.onFailure(new LoadFailedException("Fetch failed", new ArrayList(this.exceptions)));
            }
        }

        @Override
        public Class getServiceClass() {
            // This method and getBillingClient both answer for the first fetcher. The
            // constructor's checkNotEmpty guarantees that index 0 exists.
            return ((BillingConnector) this.fetchers.get(0)).getServiceClass();
        }

        @Override
        public void connect() {
            List list = this.exceptions;
            if (list != null) {
                this.throwableListPool.release(list);
            }
            this.exceptions = null;
            for (BillingConnector fetcher : (List<BillingConnector>) this.fetchers) {
                fetcher.connect();
            }
        }

        @Override
        public BillingClientWrapper getBillingClient() {
            return ((BillingConnector) this.fetchers.get(0)).getBillingClient();
        }

        @Override
        public void cancel() {
            this.isCancelled = true;
            for (BillingConnector fetcher : (List<BillingConnector>) this.fetchers) {
                fetcher.cancel();
            }
        }

        @Override
        public void onSuccess(Object data) {
            // Null data counts as a miss rather than a success, so the next fetcher is tried.
            if (data != null) {
                this.callback.onSuccess(data);
            } else {
                startNextOrFail();
            }
        }

        @Override
        public void onFailure(Exception e2) {
            ((List) Checks.checkNotNull(this.exceptions)).add(e2);
            startNextOrFail();
        }

        @Override
        public void request(BillingRequest priority, BillingConnector.RequestCallback billingCallback) {
            this.priority = priority;
            this.callback = billingCallback;
            this.exceptions = (List) this.throwableListPool.acquire();
            ((BillingConnector) this.fetchers.get(this.currentIndex)).request(this.priority, this);
            // Checked again after starting the fetcher, so a cancel that happened in the meantime
            // also reaches the fetcher just started.
            if (this.isCancelled) {
                cancel();
            }
        }
    }

    public MultiModelLoader(List list, Pools.Pool pool) {
        this.modelLoaders = list;
        this.exceptionListPool = pool;
    }

    @Override
    public boolean canHandle(Object model) {
        for (ResourceDecoder loader : (List<ResourceDecoder>) this.modelLoaders) {
            if (loader.canHandle(model)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ResourceDecoder.DecodeResult decode(Object model, int width, int height, DecodeOptions options) {
        ResourceDecoder.DecodeResult decodeResult;
        int size = this.modelLoaders.size();
        List arrayList = new ArrayList(size);
        Charsets2 charsets2 = null;
        for (int i = 0; i < size; i++) {
            ResourceDecoder resourceDecoder = (ResourceDecoder) this.modelLoaders.get(i);
            // A loader that accepts the model may still return null, and it is then skipped. For
            // loaders A, B and C, where B rejects the model and A and C both return results, the
            // MultiFetcher holds A's and C's fetchers and the key is C's, because each result
            // overwrites it.
            if (resourceDecoder.canHandle(model) && (decodeResult = resourceDecoder.decode(model, width, height, options)) != null) {
                charsets2 = decodeResult.cacheKey;
                arrayList.add(decodeResult.dataFetcher);
            }
        }
        // With no usable result, null is returned instead of an empty MultiFetcher.
        if (arrayList.isEmpty() || charsets2 == null) {
            return null;
        }
        return new ResourceDecoder.DecodeResult(charsets2, new MultiFetcher(arrayList, this.exceptionListPool));
    }

    @Override
    public String toString() {
        return "MultiModelLoader{modelLoaders=" + Arrays.toString(this.modelLoaders.toArray()) + '}';
    }
}
