/*
 * Sends GET requests, or form-urlencoded POST requests, over HttpURLConnection and returns the
 * reply as text or as a parsed JSONObject. Both public methods go through request, which opens the
 * connection, writes the body if there is one, reads the whole reply and disconnects in its
 * finally block. makeHttpRequest first encodes the name/value pairs into one query string and then
 * chooses whether it goes in the URL or in the body.
 */
package com.gardedex.utils;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * HTTP requests to the content server. Failures give an empty body (getJSONString) or null
 * (makeHttpRequest), so the callers' JSON parsing throws into their own catch.
 */
public class JsonUtils {

    public static String getJSONString(String url) {
        try {
            return request(url, "GET", null);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Each element of params is a String[] {name, value}. GET appends them to the URL's query;
     * POST sends them as a form-urlencoded body.
     */
    public static JSONObject makeHttpRequest(String url, String method, ArrayList<String[]> params) {
        // A null params list or a null method throws inside this try, so either one returns null.
        try {
            StringBuilder query = new StringBuilder();
            for (String[] pair : params) {
                if (query.length() > 0) {
                    query.append('&');
                }
                // Example: the pair {"q", "a b&c"} becomes q=a+b%26c, so a value that holds & or =
                // cannot split into extra parameters.
                query.append(URLEncoder.encode(pair[0], "UTF-8")).append('=').append(URLEncoder.encode(pair[1], "UTF-8"));
            }

            String json;
            // Only the exact string "POST" sends a body; "post", "PUT" and every other method are
            // sent as GET.
            if (method.equals("POST")) {
                json = request(url, "POST", query.toString());
            } else {
                if (query.length() > 0) {
                    // Example: base.php?cat=2 with query id=5 becomes base.php?cat=2&id=5, while
                    // base.php becomes base.php?id=5.
                    url = url + (url.contains("?") ? "&" : "?") + query;
                }
                json = request(url, "GET", null);
            }
            // An empty or non-JSON reply makes this constructor throw, and the catch turns that
            // into null.
            return new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String request(String url, String method, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod(method);
            if (body != null) {
                // setDoOutput must come before getOutputStream, and the body has to be written and
                // closed before getInputStream reads the response.
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }

            // For an HTTP error status, getInputStream throws, so the error page is never returned
            // as text.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line endings, so each line gets '\n' back; a CRLF reply comes
                // back with LF endings.
                sb.append(line).append('\n');
            }
            reader.close();
            return sb.toString();
        } finally {
            // Runs on timeouts and HTTP errors too, so the connection is released on every path.
            conn.disconnect();
        }
    }
}
