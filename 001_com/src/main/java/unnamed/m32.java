package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Builds a {@link DecodeResult} for a source it can handle.
 * @param <T> Source type.
 * @param <Z> Data type of the result's fetcher.
 */
public interface m32<T, Z> {

  boolean canHandle(T source);

  DecodeResult<Z> decode(T source, int width, int height, DecodeOptions options);

  /**
   * Holds the main cache key, any extra keys and the fetcher that supplies the data.
   */
  class DecodeResult<DataType> {
    public final Charsets2 cacheKey;
    public final List<Charsets2> alternateKeys;
    public final BillingConnector<DataType> dataFetcher;

    public DecodeResult(Charsets2 cacheKey, BillingConnector<DataType> dataFetcher) {
      // The single-key form uses Collections.emptyList(), which is immutable, so adding to
      // alternateKeys throws UnsupportedOperationException.
      this(cacheKey, Collections.emptyList(), dataFetcher);
    }

    public DecodeResult(
        Charsets2 cacheKey, List<Charsets2> alternateKeys, BillingConnector<DataType> dataFetcher) {
      // All three values go through Preconditions2.checkNotNull before they are stored.
      this.cacheKey = Preconditions2.checkNotNull(cacheKey);
      this.alternateKeys = Preconditions2.checkNotNull(alternateKeys);
      this.dataFetcher = Preconditions2.checkNotNull(dataFetcher);
    }
  }
}
