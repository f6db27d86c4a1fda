package app.pay.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Runs a NetRequest. execute() answers 0 with the reply in response, or the page error code:
 * 4 when no server answered (no address, no connection, timeout), 2 for an HTTP error status.
 */
public final class NetConnection {
    public final NetRequest request;
    public final Context context;
    public String response;

    public NetConnection(NetRequest request, Context context) {
        this.request = request;
        this.context = context;
    }

    public int execute() {
        response = null;
        if (request.url == null || request.url.length() == 0) return 4;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            if (request.headers != null) {
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            OutputStream out = connection.getOutputStream();
            out.write((request.body == null ? "" : request.body).getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return 2;
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            in.close();
            response = bytes.toString("UTF-8");
            return 0;
        } catch (Exception e) {
            return 4;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
