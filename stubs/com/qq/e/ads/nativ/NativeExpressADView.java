/* Stand-in for the Tencent GDT ad SDK: the ad service cannot be reached here, so every ad it gives is blank. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.pi.AdData;

/** A blank express ad: text and image pattern, no video. */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener mListener;
    private boolean mDestroyed;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        mListener = listener;
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public String getTitle() {
                return "";
            }

            @Override
            public String getDesc() {
                return "";
            }

            @Override
            public int getAdPatternType() {
                return AdPatternType.NATIVE_2IMAGE_2TEXT;
            }

            @Override
            public int getECPM() {
                return -1;
            }

            @Override
            public String getECPMLevel() {
                return "";
            }

            @Override
            public <T> T getProperty(Class<T> type) {
                return null;
            }
        };
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
    }

    public void preloadVideo() {
    }

    /** Renders on the main thread; an ad that was destroyed fails. */
    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mDestroyed) {
                mListener.onRenderFail(this);
            } else {
                mListener.onRenderSuccess(this);
            }
        });
    }

    public void destroy() {
        mDestroyed = true;
    }
}
