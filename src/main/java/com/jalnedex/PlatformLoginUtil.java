/*
 * Sends one GET to Common's login address with the app and platform ids as query parameters, reads
 * the reply as a JSON object and copies two integers from it into Common's static flags; every
 * call opens and disconnects its own connection.
 */
package com.jalnedex;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Logs in to the game backend at start and takes the runtime flags from its answer.
 */
public class PlatformLoginUtil {
    private static PlatformLoginUtil loginUtil;

    /**
     * Lazy and unsynchronized, like AdManager's.
     */
    public static PlatformLoginUtil getInstance() {
        if (loginUtil == null) {
            loginUtil = new PlatformLoginUtil();
        }
        return loginUtil;
    }

    /**
     * Sets Common.AD_FLAG and Common.MODULE_FLAG from the backend's "ad_flag" and "module_flag".
     * A failed login throws and leaves both as they were.
     */
    public void login() throws IOException, JSONException {
        URL url = new URL(Common.getLoginAddr() + "?app_id=" + Common.APP_ID + "&platform_id=" + Common.PLATFORM_ID);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("login answered HTTP " + conn.getResponseCode());
            }
            // \A matches only at the start of input, so next() returns the whole body as one
            // token.
            Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
            JSONObject answer = new JSONObject(in.hasNext() ? in.next() : "");
            // Both values are read before either is stored, so a missing or non-integer key throws
            // with neither flag changed.
            int adFlag = answer.getInt("ad_flag");
            int moduleFlag = answer.getInt("module_flag");
            Common.AD_FLAG = adFlag;
            Common.MODULE_FLAG = moduleFlag;
        } finally {
            conn.disconnect();
        }
    }
}
