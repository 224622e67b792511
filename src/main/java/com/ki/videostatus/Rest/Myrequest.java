package com.ki.videostatus.Rest;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.ki.videostatus.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the server for the videos of one title: GET base_url + "videos?title=". The answer comes
 * back on the main thread through the callback, with false and a message when it failed.
 */
public class Myrequest {

    public interface Apicallback {
        void onGetResponse(String response, boolean isSuccess);
    }

    /**
     * The constructor starts the request and keeps nothing. The answer reaches only the callback.
     */
    public Myrequest(Context context, String title, Apicallback callback) {
        get(context.getString(R.string.base_url) + "videos?title=" + Uri.encode(title), callback);
    }

    /**
     * Runs the GET on an AsyncTask; any answer but 200, or no connection, reports
     * (message, false).
     */
    static void get(final String address, final Apicallback callback) {
        // THREAD_POOL_EXECUTOR lets requests run side by side instead of queueing on AsyncTask's
        // serial default.
        new AsyncTask<Void, Void, String>() {
            // Set on the worker thread and read in onPostExecute on the main thread. AsyncTask
            // runs onPostExecute after doInBackground has returned.
            boolean ok = false;

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                    int code = connection.getResponseCode();
                    ok = code == HttpURLConnection.HTTP_OK;
                    // The error stream may be null when a failing answer has no body, hence the
                    // null check in the loop.
                    InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while (in != null && (n = in.read(buffer)) != -1) {
                        body.write(buffer, 0, n);
                    }
                    connection.disconnect();
                    String text = body.toString("UTF-8");
                    // A failing answer passes on the server's own body as the message, as in "No
                    // videos for the title Birthday Songs". Only an empty failing body becomes
                    // "Server error 404". A 200 with an empty body gives "".
                    return ok || !text.isEmpty() ? text : "Server error " + code;
                } catch (Exception e) {
                    // No connection, a bad address and read errors all end here with e's message.
                    return "Could not reach the server: " + e.getMessage();
                }
            }

            @Override
            protected void onPostExecute(String response) {
                callback.onGetResponse(response, ok);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
