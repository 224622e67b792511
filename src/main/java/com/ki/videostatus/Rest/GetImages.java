package com.ki.videostatus.Rest;

import android.content.Context;
import android.net.Uri;

import com.ki.videostatus.R;

/**
 * Asks the server for the status images of one category: GET base_url + "images?cat=".
 */
public class GetImages {

    public interface Apicallback {
        void onGetResponse(String response, boolean status);
    }

    public GetImages(Context context, String cat, final Apicallback callback) {
        // Uri.encode escapes spaces and '&', so a category such as "Top 10" stays one query value.
        Myrequest.get(context.getString(R.string.base_url) + "images?cat=" + Uri.encode(cat), callback::onGetResponse);
    }
}
