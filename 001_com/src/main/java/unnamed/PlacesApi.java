package unnamed;

import com.dranonor.muslim.qibla.places.model.GoogleSearchResult;

import io.reactivex.Observable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for the Places nearby search. Both return the same result type and differ
 * only in whether the third value is sent as radius or as rankby.
 */
public interface PlacesApi {

    /**
     * System property holding the service root; the Google Maps web API when unset.
     */
    String BASE_URL_PROPERTY = "places.api.url";

    String DEFAULT_BASE_URL = "https://maps.googleapis.com/maps/api/";

    /**
     * A client of the service root named by {@link #BASE_URL_PROPERTY}, reading the JSON with Gson
     * and answering with Rx Observables.
     */
    static PlacesApi create() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(PlacesApi.class);
    }

    /**
     * Searches for places near a location within a radius.
     *
     * @param apiKey The API Key.
     * @param location The latitude/longitude around which to search.
     * @param radiusOrRankBy The search radius.
     * @param type Restricts the results to places matching the specified type.
     * @param keyword A keyword to prefer special place.
     *
     * @return The search result.
     */
    @GET("place/nearbysearch/json")
    Observable<GoogleSearchResult> nearbySearchByRadius(@Query("key") String apiKey,
                                                        @Query("location") String location,
                                                        @Query("radius") String radiusOrRankBy,
                                                        @Query("type") String type,
                                                        @Query("name") String keyword);



    /**
     * Same search, but the third value is sent as the rankby query parameter instead of radius.
     */
    @GET("place/nearbysearch/json")
    Observable<GoogleSearchResult> nearbySearchByRankBy(@Query("key") String apiKey,
                                                        @Query("location") String location,
                                                        @Query ("rankby") String radiusOrRankBy,
                                                        @Query("type") String type,
                                                        @Query("name") String keyword);

}
