/* Stand-in for the FeiMa ad SDK's internals: the ad service cannot be reached here, so its ad is a blank video. */
package com.callarex.ad.b;

import android.content.Context;
import android.net.Uri;

import com.callarex.ad.listener.IRewardVideoAdListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/** The SDK's core: keeps the ids, loads the ad and plays it. */
public class q {
    private static final q sInstance = new q();

    private Context mContext;
    private String mAdID;
    private String mDeviceId;
    private IRewardVideoAdListener mListener;
    private HashMap<String, Object> mAd;

    public static q e() {
        return sInstance;
    }

    public q a(Context context) {
        mContext = context;
        return this;
    }

    public void a(String appID, String adID, String channelName, IRewardVideoAdListener listener) {
        mAdID = adID;
        mListener = listener;
    }

    public void b(String deviceId) {
        mDeviceId = deviceId;
    }

    /** Loads the ad for this device at once: a blank video file. */
    public void a(IRewardVideoAdListener listener) {
        mListener = listener;
        if (mDeviceId == null) {
            mListener.onAdFailed("no device id");
            return;
        }
        File video = new File(mContext.getCacheDir(), mAdID + ".mp4");
        try {
            video.createNewFile();
        } catch (IOException e) {
            mListener.onAdFailed(e.getMessage());
            return;
        }
        mAd = new HashMap<>();
        mAd.put("video", Uri.fromFile(video).toString());
        mListener.onAdSuccess();
    }

    public boolean h() {
        return mAd != null;
    }

    public HashMap g() {
        return mAd;
    }

    /** Plays the loaded ad through: start, complete, reward, close. */
    public void c(String sessionId) {
        if (mAd == null) {
            mListener.onVideoPlayError("no ad loaded");
            return;
        }
        mAd = null;
        mListener.onVideoPlayStart();
        mListener.onVideoPlayComplete();
        HashMap<String, String> reward = new HashMap<>();
        reward.put("sessionId", sessionId);
        mListener.onReward(reward);
        mListener.onVideoPlayClose(System.currentTimeMillis());
    }
}
