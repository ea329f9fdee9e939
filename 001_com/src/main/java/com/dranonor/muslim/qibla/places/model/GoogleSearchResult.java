/*
 * Wraps one nearby-places search response: the result array, a status string, an error message and
 * a cache flag.
 */
package com.dranonor.muslim.qibla.places.model;

import java.io.Serializable;
import java.util.Arrays;

public class GoogleSearchResult implements Serializable {

    private SearchResult[] results;
    private boolean cache;
    private String status;
    private boolean success;
    private String error_message;

    public String getError_message() {
        return error_message;
    }

    public SearchResult[] getResults() {
        return results;
    }

    public boolean isCache() {
        return cache;
    }

    /**
     * The status helpers call equals on the fixed literal, so a null status makes all three return
     * false instead of throwing.
     */
    public boolean isNoData() {
        return "ZERO_RESULTS".equals(status);
    }

    public boolean isOverQueryLimit() {
        return ("OVER_QUERY_LIMIT".equals(status));
    }

    /**
     * Derived from status alone, not from the success field, which only appears in toString.
     */
    public boolean isSuccess() {
        return "OK".equals(status);
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public void setResults(SearchResult[] results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "GoogleSearchResult{" +
                "results=" + Arrays.toString(results) +
                ", status='" + status + '\'' +
                ", success=" + success +
                ", error_message='" + error_message + '\'' +
                '}';
    }
}
