package com.evrerio.watoolsvisit.quotetxtfile;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET used for the remote configuration and the quotes.
 */
public class HandlerHttp {

    private static final String TAG = HandlerHttp.class.getSimpleName();

    /**
     * Returns the body of the answer, or null on any failure (bad address, no network, an error
     * status).
     */
    public String makeServiceCall(String reqUrl) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(reqUrl).openConnection();
            conn.setRequestMethod("GET");
            // getInputStream throws for an error status. That lands in the catch, which returns
            // null.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line, the last included, ends with '\n', whatever line endings the answer
                // used.
                sb.append(line).append('\n');
            }
            reader.close();
            return sb.toString();
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
            return null;
        }
    }
}
