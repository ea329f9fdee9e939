// Stand-in for Google Mobile Ads (not served here): the signal string made for a bidding request.
package com.google.android.gms.ads.query;

/**
 * Holds the query string handed to {@link QueryInfoGenerationCallback#onSuccess}.
 */
public class QueryInfo {
    private final String query;

    public QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
