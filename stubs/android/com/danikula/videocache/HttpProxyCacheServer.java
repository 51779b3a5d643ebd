// Stand-in for the AndroidVideoCache library's com.danikula.videocache.HttpProxyCacheServer (not served here).
// No caching proxy: the video URL is handed on as it is, and played straight from its source.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    /** No proxy runs here, so there is nothing to stop. */
    public void shutdown() {
    }
}
