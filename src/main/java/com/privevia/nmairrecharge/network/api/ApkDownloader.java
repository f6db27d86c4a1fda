package com.privevia.nmairrecharge.network.api;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads the update APK from the address the version check returned. While the body is read,
 * progress goes to the handler as message 100 with a map {"total": bytes, "done": bytes read}.
 */
public class ApkDownloader {

    public static final int MSG_PROGRESS = 100;

    interface DownloadService {
        @Streaming
        @GET
        Call<ResponseBody> download(@Url String fileName);
    }

    private final DownloadService service;

    public ApkDownloader(final Handler handler, String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(chain -> {
                    okhttp3.Response response = chain.proceed(chain.request());
                    return response.newBuilder().body(new ProgressBody(response.body(), handler)).build();
                })
                .build();
        service = new Retrofit.Builder().baseUrl(baseUrl).client(client).build().create(DownloadService.class);
    }

    public void download(String fileName, Callback<ResponseBody> callback) {
        service.download(fileName).enqueue(callback);
    }

    private static class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final Handler handler;
        private BufferedSource source;

        ProgressBody(ResponseBody body, Handler handler) {
            this.body = body;
            this.handler = handler;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long done = 0;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        if (read != -1) {
                            done += read;
                        }
                        Map<String, Long> map = new HashMap<>();
                        map.put("total", contentLength());
                        map.put("done", done);
                        handler.sendMessage(Message.obtain(handler, MSG_PROGRESS, map));
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
