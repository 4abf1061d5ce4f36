/* Stand-in for the FeiMa ad SDK's internals: the ad service cannot be reached here, so its ad is a blank video. */
package com.callarex.ad;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Caches ad videos in a folder. */
public class h {
    private final File mCacheDir;
    private ReDownloadPorxy mListener;

    private h(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public void a(ReDownloadPorxy listener) {
        mListener = listener;
    }

    /** Caches the video at this address in the folder and tells the listener. */
    public void b(String url) {
        File file = new File(mCacheDir, Uri.parse(url).getLastPathSegment());
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            mListener.a(url, file);
        } catch (IOException e) {
            Log.w("h", "can't cache " + url, e);
        }
    }

    public static class a {
        private File mCacheDir;

        public a(Context context) {
        }

        public a a(File cacheDir) {
            mCacheDir = cacheDir;
            return this;
        }

        public h a() throws com.callarex.ad.a.c {
            if (mCacheDir == null || !mCacheDir.isDirectory() || !mCacheDir.canWrite()) {
                throw new com.callarex.ad.a.c("can't cache videos in " + mCacheDir);
            }
            return new h(mCacheDir);
        }
    }
}
