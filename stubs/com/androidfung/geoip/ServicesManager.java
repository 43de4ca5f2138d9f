// Replacement for the GeoIP client library, which no registry serves: a retrofit client whose base
// address is the system property "geoip.baseurl" (this machine unless set).
package com.androidfung.geoip;

import com.androidfung.geoip.model.GeoIpResponseModel;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public class ServicesManager {
    public interface GeoIpService {
        @GET("json")
        Call<GeoIpResponseModel> getGeoIp();
    }

    public static GeoIpService getGeoIpService() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("geoip.baseurl", "http://localhost/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(GeoIpService.class);
    }
}
