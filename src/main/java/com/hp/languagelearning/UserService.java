/*
 * Declares the one Retrofit call: a GET on the search path whose six arguments become query
 * parameters, returning the decoded page as an Observable.
 */
package com.hp.languagelearning;

import com.hp.languagelearning.youtubefragment.VideoListModel;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserService {
    @GET("search")
    Observable<VideoListModel> getVideoList(@Query("part") String part, @Query("q") String q, @Query("key") String key,
                                            @Query("maxResults") String maxResults, @Query("type") String type,
                                            @Query("pageToken") String pageToken);
}
