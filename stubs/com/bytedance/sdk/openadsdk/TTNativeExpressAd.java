/* Stand-in for the Pangle ad SDK: the ad service cannot be reached here, so every ad it gives is blank. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public class TTNativeExpressAd {
    private final Context mContext;
    private final AdSlot mSlot;
    private ExpressAdInteractionListener mListener;
    private TTDislikeDialogAbstract mDislikeDialog;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;
    private View mView;

    TTNativeExpressAd(Context context, AdSlot slot) {
        mContext = context;
        mSlot = slot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdComplete();

        void onClickRetry();

        void onProgressUpdate(long current, long duration);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    /** A blank ad has no video to report on. */
    public void setVideoAdListener(ExpressVideoAdListener listener) {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        mDislikeDialog = dialog;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        mDislikeCallback = callback;
    }

    /** A blank ad downloads nothing. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public List<FilterWord> getFilterWords() {
        // Fixed here, where Pangle gives each ad its own words.
        return Arrays.asList(new FilterWord("不感兴趣"), new FilterWord("重复出现"), new FilterWord("内容质量差"));
    }

    public View getExpressAdView() {
        return mView;
    }

    /** Makes a plain view of the slot's size whose close mark opens the dislike dialog, or else the callback. */
    public void render() {
        int width = (int) mSlot.getExpressViewAcceptedWidth();
        int height = (int) mSlot.getExpressViewAcceptedHeight();
        FrameLayout view = new FrameLayout(mContext);
        view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        view.setOnClickListener(v -> mListener.onAdClicked(v, getInteractionType()));
        TextView close = new TextView(mContext);
        close.setText("×");
        close.setOnClickListener(v -> {
            if (mDislikeDialog != null) {
                mDislikeDialog.show();
            } else if (mDislikeCallback != null) {
                // Picks the first filter word at once, where Pangle shows its own dislike list and
                // reports the user's choice.
                mDislikeCallback.onSelected(0, getFilterWords().get(0).getName());
            }
        });
        view.addView(close);
        mView = view;
        // The callback comes before render returns, while Pangle renders in the background and
        // calls back later.
        mListener.onRenderSuccess(view, width, height);
    }
}
