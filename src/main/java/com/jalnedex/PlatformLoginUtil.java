/*
 * Fetches the server's ad and module switches with one blocking HTTP GET and stores them in
 * Common's static fields, where later reads pick them up.
 */
package com.jalnedex;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

public class PlatformLoginUtil {
    private static PlatformLoginUtil loginUtil = null;

    public static PlatformLoginUtil getInstance(){
        if (null == loginUtil){
            loginUtil = new PlatformLoginUtil();
        }
        return loginUtil;
    }

    public void login() throws Exception {
        // Query string carries the app, platform and store ids; the host part comes from Common
        // and changes with its run mode.
        URL url = new URL(Common.getLoginAddr() + "?app_id=" + Common.APP_ID
                + "&platform_id=" + Common.PLAFORM_ID + "&store_type=" + Common.STORE_TYPE);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("login failed, code=" + conn.getResponseCode());
            }
            // The \\A delimiter makes next() return the whole body as one token; getInt throws
            // JSONException for a missing or non-numeric key, so a reply lacking module_flag still
            // leaves AD_FLAG already written.
            JSONObject reply = new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
            Common.AD_FLAG = reply.getInt("ad_flag");
            Common.MODULE_FLAG = reply.getInt("module_flag");
        } finally {
            conn.disconnect();
        }
    }
}
