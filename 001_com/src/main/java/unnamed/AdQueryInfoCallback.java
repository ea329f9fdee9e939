/*
 * Adapts the Google Mobile Ads query-info callback to a QueryInfoListener. On success it passes
 * along the ad unit id given at construction, the query string and the QueryInfo object. On
 * failure it forwards only the error message.
 */
package unnamed;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public class AdQueryInfoCallback extends QueryInfoGenerationCallback {

    public String adUnitId;

    public QueryInfoListener callback;

    public AdQueryInfoCallback(String adUnitId, QueryInfoListener callback) {
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        callback.onQueryInfo(adUnitId, queryInfo.getQuery(), queryInfo);
    }

    @Override
    public void onFailure(String error) {
        callback.onFailure(error);
    }
}
