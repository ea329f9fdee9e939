/*
 * Holds the outcome of a request: either a parsed result with an optional cache entry, or an
 * error. Each constructor sets the fields of the other case to null, and isSuccess looks only at
 * whether error is null.
 */
package unnamed;

public class Response2 {
    public interface SuccessListener {
        void onResponse(Object response);
    }

    public interface ErrorListener {
        void onErrorResponse(BaseSettings error);
    }

    /** Parsed result. 解析完成的后的结果 */
    public final Object result;

    /** Error of a failed response, or null. */
    public final BaseSettings error;

    /** Cache entry of the response, or null. */
    public final ResponseCache.Entry cacheEntry;

    public boolean intermediate = false;

    public static Response2 success(Object result, ResponseCache.Entry cacheEntry) {
        return new Response2(result, cacheEntry);
    }

    public static Response2 error(BaseSettings error) {
        return new Response2(error);
    }

    public Response2(Object result, ResponseCache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    public Response2(BaseSettings error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }

    /**
     * A response made with success(null, null) still counts as a success, since only error is
     * checked.
     */
    public boolean isSuccess() {
        return error == null;
    }
}
