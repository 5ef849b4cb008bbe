/*
 * One GET of ad_settings.json relative to BASE_URL, which Gson parses into a plain Object.
 */
package com.galretor.kiwivpn.adss;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AdsApiInterface {
    @GET("ad_settings.json")
    Call<Object> getId();
}
