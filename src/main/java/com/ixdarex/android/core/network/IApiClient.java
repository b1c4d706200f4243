/*
 * Retrofit interface for the GIF API's search and trending endpoints. Each call merges the shared
 * service query values with its own paging and filter parameters, and returns a Call whose body
 * Gson fills.
 */
package com.ixdarex.android.core.network;

import com.ixdarex.android.core.response.impl.GifsResponse;
import com.ixdarex.android.core.response.impl.TrendingGifResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The GIF API calls; serviceIds are the query values every call carries (see ApiClient.getServiceIds).
 */
public interface IApiClient {

    /**
     * Searches for query. Passing the previous page's "next" value as pos asks for the page after
     * it.
     */
    @GET("search")
    Call<GifsResponse> search(@QueryMap Map<String, String> serviceIds,
                              @Query("q") String query,
                              @Query("limit") int limit,
                              @Query("pos") String pos,
                              @Query("media_filter") String mediaFilter,
                              @Query("ar_range") String aspectRatioRange);

    /**
     * Takes the same paging and filter parameters as search, but no query string.
     */
    @GET("trending")
    Call<TrendingGifResponse> getTrending(@QueryMap Map<String, String> serviceIds,
                                          @Query("limit") int limit,
                                          @Query("pos") String pos,
                                          @Query("media_filter") String mediaFilter,
                                          @Query("ar_range") String aspectRatioRange);
}
