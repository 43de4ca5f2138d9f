// Replacement for the GeoIP client library, which no registry serves: the answer's fields that the app reads.
package com.androidfung.geoip.model;

public class GeoIpResponseModel {
    private String isp;
    private String country;
    private String city;

    public String getIsp() {
        return isp;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }
}
