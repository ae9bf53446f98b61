/*
 * Fetches a URL over HttpURLConnection, joins its lines into one string and parses the result as a
 * JSONObject. A network error is printed and the parse runs on whatever text was read. The raw
 * text and the parsed object are also kept in static fields shared by all instances.
 */
package com.lormetor.photo.frames.editor.nature.effects;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonGetClass {
    static JSONObject jObj, jobject;
    static String jformat = "";
    public static String json = ".json";
    static InputStream is = null;

    final String TAG;
    final String logTag;
    public static String charL="l";
    public static String jsonInput ="gopinfarm";
    public static String input ="i";

    public JsonGetClass() {
        TAG = "JsonParser.java";
        logTag = "JsonParser.java";
    }

    public JSONObject getJSONFromUrl(String url) {

        StringBuilder stringBuilder = new StringBuilder();
        URL serverAddress = null;
        HttpURLConnection conn = null;
        try {
            serverAddress = new URL(url);

            //Set up the initial connection
            conn = (HttpURLConnection) serverAddress.openConnection();

            BufferedInputStream in = new BufferedInputStream(conn.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));

            String s = "";
            // readLine strips line breaks, so the lines are joined with no separator between them.
            while ((s = reader.readLine()) != null) {
                stringBuilder.append(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Disconnecting in finally closes the connection after both success and failure.
            if (conn != null) {
                conn.disconnect();
            }
        }

        // After a failed fetch this text is usually empty, and the parse below turns that into a
        // null result.
        jformat = stringBuilder.toString();

        try {
            // On a parse error null is returned, never the result of an earlier call.
            jobject = new JSONObject(jformat);
        } catch (JSONException e) {
            jobject = null;
            Log.e(TAG, "Error parsing data " + e.toString());
        }
        return jobject;
    }
}
