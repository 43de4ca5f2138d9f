// Replacement for the GeoIP client library, which no registry serves: a retrofit client whose base
// address is the system property "geoip.baseurl" (this machine unless set). Its answers reach the
// main thread, as retrofit delivers them on a device.
package com.androidfung.geoip;

import android.os.Handler;
import android.os.Looper;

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
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(GeoIpService.class);
    }
}
