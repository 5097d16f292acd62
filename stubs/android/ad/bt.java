/*
 * Stand-in for the app-update SDK's HTTP helper, which no registry serves. It does a real HTTP
 * GET through HttpURLConnection, so the JVM's http.proxyHost and http.proxyPort settings apply.
 */
package android.ad;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;

public class bt {
    /** The SDK's version text. */
    public static String a() {
        return "1.0";
    }

    /** The body of a GET on url, or null when the request fails. */
    public static HttpEntity a(Context context, String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = connection.getInputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1;) {
                    body.write(buffer, 0, n);
                }
                in.close();
                String type = connection.getContentType();
                return new ByteArrayEntity(body.toByteArray(), type == null ? null : ContentType.parse(type));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
