/*
 * Shows one feed ad inside a React Native view, taking it from one of three ad SDKs picked by the
 * provider prop. Each prop setter stores its value and calls showAd. showAd waits until both a
 * width and a code id are set, then on the UI thread hands off to the qq.e express path, the Baidu
 * mobads banner path or, by default, the bytedance openadsdk express path. Ads loaded earlier may
 * be taken from static caches in AdBoss, which the code clears once a render succeeds. Outcomes go
 * back to JavaScript as onAdError, onAdClick, onCloseAd and onLayoutChanged events addressed to
 * this view's id. While attached, a Choreographer loop lays out the children on every frame, so ad
 * views added outside React Native's layout pass still get a size.
 */
package com.selretix.ad.views;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Choreographer;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.selretix.ad.AdBoss;
import com.selretix.ad.ttadsdk.utils.DislikeDialog;
import com.selretix.toolkits.R;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * Implements the qq.e listener itself, so the NativeExpressAD built in loadTxFeedAd delivers its
 * load, render and click callbacks straight to this object.
 */
public class FeedAdView extends RelativeLayout implements NativeExpressAD.NativeExpressADListener {
    private static final String TAG = "FeedAdView";
    /**
     * Rebuilt on every loadTTFeedAd call from the current code id and expected width.
     */
    private AdSlot adSlot;
    //广点通用模板广告
    private NativeExpressADView txFeedAdView;
    /**
     * The ReactContext's current Activity, which may be null at construction; used for UI-thread
     * posting, SDK constructors and inflating the no-data view.
     */
    protected Activity mContext;
    /**
     * Every provider path clears this container before adding its ad view, so it holds at most the
     * latest ad.
     */
    protected final RelativeLayout mExpressContainer;
    private String _codeid = "";
    // 广告的渲染宽度
    private int _expectedWidth = 0;
    // 广告的渲染高度
    private int _expectedHeight = 0;
    /**
     * Fixed at 360 and used only by setSize: "large" gives 360 * 4 / 5 = 288, anything else gives
     * 360 / 2 = 180.
     */
    private int screenWidth = 360;
    private String _provider = "";
    private boolean _useCache = true;
    private final long startTime = 0;
    /**
     * Becomes true on the first onDownloadActive callback and is never reset.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * The qq.e render is attempted only while this is below 3; onRenderSuccess resets it to 0.
     */
    private int txFeedLoadCount = 0;

    /**
     * Placeholder added when the Baidu ad fails; it stays null if no Activity existed when the
     * constructor ran.
     */
    private View mNoDataView;

    public FeedAdView(ReactContext context) {
        super(context);

        // getCurrentActivity can return null when no Activity is in the foreground.
        this.mContext = context.getCurrentActivity();
        // 初始化父View
        inflate(context, R.layout.view_feed, this);
        mExpressContainer = findViewById(R.id.feed_container);

        if (mContext != null) {
            mNoDataView = mContext.getLayoutInflater().inflate(R.layout.no_ad_view, null, false);
        }

        // Starts the per-frame layout loop at once, before the view is attached;
        // onAttachedToWindow replaces this callback.
        setupLayoutHack();
    }

    /************************************  Prop  开始 ******************************************************/
    // 设置广告位大小枚举 large | small
    public void setSize(String size) {
        // A null size throws NullPointerException, because a switch on a null String throws.
        // Unlike the other setters, this one does not call showAd, so the new width only applies
        // once another setter or showAd runs.
        switch (size) {
            case "large":
                _expectedWidth = screenWidth * 4 / 5;
                break;
            default:
                _expectedWidth = screenWidth / 2;
                break;
        }
    }

    public void setUseCache(boolean useCache) {
        this._useCache = useCache;
        // Every setter calls showAd, so a load can start several times as props arrive; nothing
        // loads until both width and code id are present.
        showAd();
    }

    public void setAdWidth(int width) {
        Log.d(TAG, "setAdWidth: " + width + ", screenWidth:" + screenWidth);
        _expectedWidth = width;
        showAd();
    }

    public void setCodeId(String codeId) {
        Log.d(TAG, "setCodeId: " + codeId + ", _expectedWidth:" + _expectedWidth);
        this._codeid = codeId;
        showAd();
    }

    public void setProvider(String provider) {
        Log.d(TAG, "setProvider: " + provider + ", _expectedWidth:" + _expectedWidth);
        this._provider = provider;
        showAd();
    }
    /************************************  Prop  结束 ******************************************************/

    public void showAd() {
        // Stops while a required prop is still unset, which lets props arrive in any order.
        if (_expectedWidth == 0 || _codeid.isEmpty())
            return;

        Log.d(TAG, "adWidth:" + _expectedWidth + " codeid:" + _codeid + " provider:" + _provider + " useCache:" + this._useCache);

        // runOnUiThread runs the block at once on the UI thread and posts it from any other
        // thread.
        mContext.runOnUiThread(() -> {
            // The provider must exactly match one of the two literal strings; any other value,
            // including the empty default, selects the bytedance path.
            switch (_provider) {
                case "腾讯":
                    showTxFeedAd();
                    break;
                case "百度":
                    // Asks for a banner with a 20:3 width-to-height ratio.
                    bindBaiduBannerView(mExpressContainer, _codeid, 20, 3);
                    break;
                default:
                    showTTFeedAd();
                    break;
            }
        });
    }

    /**
     * Keeps a reference to the callback now posted so it can be removed later; only the latest one
     * is stored.
     */
    private Choreographer.FrameCallback layoutHack;

    // 在窗口上时每一帧都手动布局子View并派发全局布局事件
    void setupLayoutHack() {
        // The callback re-posts itself at the end of every frame, so the loop runs until
        // removeFrameCallback is called with this same instance.
        Choreographer.getInstance().postFrameCallback(layoutHack = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                manuallyLayoutChildren();
                getViewTreeObserver().dispatchOnGlobalLayout();
                Choreographer.getInstance().postFrameCallback(this);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removes the callback posted by the constructor or an earlier attach before posting a new
        // one, so two loops never run at once.
        Choreographer.getInstance().removeFrameCallback(layoutHack);
        setupLayoutHack();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop while detached so no layout work is done for an off-screen view.
        Choreographer.getInstance().removeFrameCallback(layoutHack);
    }

    /**
     * Forces every child to exactly this view's measured size at (0,0). For example, a 288x200
     * parent makes each child 288x200, however the child's own layout params are set.
     */
    void manuallyLayoutChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }
    ////////////////////////////////////////// 广点通原生模板广告 开始 //////////////////////////////////////////////////

    // 广点通模板广告 实例
    NativeExpressAD tx_nativeExpressAD;

    private void loadTxFeedAd() {
        // 初始化 API
        tx_nativeExpressAD = new NativeExpressAD(mContext, new ADSize(_expectedWidth, ADSize.AUTO_HEIGHT), AdBoss.tx_appid, _codeid, this);
        // Asks for a single ad; the result arrives in onADLoaded or onNoAD.
        tx_nativeExpressAD.loadAD(1);
    }

    ////////////////////////////////////////// 穿山甲模板广告 开始 //////////////////////////////////////////////////

    public void showTTFeedAd() {
        //有缓存
        if (AdBoss.feedAd != null && this._useCache)
            _showTTAd(AdBoss.feedAd);
            //没有就重新加载
        else
            loadTTFeedAd();
    }

    /**
     * Requests one express ad from AdBoss.mTTAdNative, which must already be set up; a successful
     * load is cached and rendered through _showTTAd.
     */
    public void loadTTFeedAd() {
        float expectedViewWidth = this._expectedWidth;
        Log.d(TAG, "start to load feed ad expectedViewWidth: " + expectedViewWidth);

        // _expectedHeight is never assigned in this class, so the slot is always built with height
        // 0 and the width taken from _expectedWidth.
        adSlot = new AdSlot.Builder()
                .setCodeId(_codeid)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expectedViewWidth, _expectedHeight)
                .setImageAcceptedSize(640, 320)
                .setNativeAdType(2)
                .build();

        AdBoss.mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                String errMsg = "错误结果 loadNativeExpressAd onError: " + code + ", " + message;
                Log.d(TAG, errMsg);
                // Clears any ad left from earlier, so a failed reload leaves the container empty.
                mExpressContainer.removeAllViews();
                FeedAdView.this.onError(errMsg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.d(TAG, "onNativeExpressAdLoad: !!!");
                // A successful callback with no ads is still reported to JavaScript as an error.
                if (ads == null || ads.size() == 0) {
                    FeedAdView.this.onError("加载成功无广告内容");
                    return;
                }

                //缓存
                AdBoss.feedAd = ads.get(0);
                // The ad stays cached until onRenderSuccess clears it, so an ad whose render fails
                // stays available to the next view that uses the cache.
                _showTTAd(AdBoss.feedAd);
            }
        });

    }

    /**
     * Binding the listener before render matters, because the render callbacks go to whatever
     * listener is set when rendering finishes.
     */
    private void _showTTAd(TTNativeExpressAd ad) {
        //back to UI thread, bind listener
        mContext.runOnUiThread(() -> {
            bindAdListener(ad);
            ad.render();
        });
    }

    ////////////////////////////////////////// 百度Feed广告 开始 //////////////////////////////////////////////////
    private void bindBaiduBannerView(RelativeLayout yourOriginalLayout, String adPlaceId, int ratioWidth, int ratioHeight) {
        //先清理
        yourOriginalLayout.removeAllViews();

        //添加实际广告view
        AdView.setAppSid(mContext, AdBoss.bd_appid);
        // setAppSid is called before the AdView is built so the view picks up the app id.
        AdView adView = new AdView(mContext, adPlaceId);

        adView.setListener(new AdViewListener() {

            @Override
            public void onAdSwitch() {
                Log.w(TAG, "baidu banner onAdSwitch");
            }

            @Override
            public void onAdShow(JSONObject jsonObject) {
                Log.w(TAG, "baidu banner onAdShow " + jsonObject.toString());
            }

            @Override
            public void onAdReady(AdView adView) {
                Log.w(TAG, "baidu banner onAdReady " + adView);
            }

            @Override
            public void onAdFailed(String reason) {
                Log.w(TAG, "baidu banner onAdFailed " + reason);
                //add empty when no ad.
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                // Centres the placeholder in the container, which was cleared at the start of this
                // method.
                yourOriginalLayout.addView(mNoDataView, params);
            }

            @Override
            public void onAdClick(JSONObject jsonObject) {
                Log.w(TAG, "baidu banner onAdClick " + jsonObject.toString());
            }

            @Override
            public void onAdClose(JSONObject jsonObject) {
                Log.w(TAG, "baidu banner onAdClose");
            }
        });

        // Measures the display to size the banner in pixels from its shorter side.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        int minSize = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        // Integer arithmetic: on a 1080x2340 screen minSize is 1080 and adHeight is 3 * 1080 / 20
        // = 162.
        int adHeight = ratioHeight * minSize / ratioWidth;
        Log.w(TAG, "baidu banner DisplayMetrics " + displayMetrics);

        //添加广告view
        LayoutParams p = new LayoutParams(minSize, adHeight);
        p.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The banner is pinned to the top of the container at minSize x adHeight.
        yourOriginalLayout.addView(adView, p);

        //告诉RN当前的Feed广告尺寸
        onLayoutChanged(minSize, 100);
    }
    ////////////////////////////////////////// 百度Feed广告 结束 //////////////////////////////////////////////////

    private final void bindAdListener(TTNativeExpressAd ad) {
        // Click, render failure and render success are passed on to JavaScript; show events are
        // only logged.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d(TAG, "feed ad clicked");
                FeedAdView.this.onAdClick();
            }

            @Override
            public void onAdShow(View view, int type) {
                long showTime = System.currentTimeMillis() - startTime;
                Log.d(TAG, "render onAdShow:" + showTime);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                long showTime = System.currentTimeMillis() - startTime;
                Log.d(TAG, "render fail:" + showTime);
                // A render failure does not clear the container or the AdBoss cache.
                FeedAdView.this.onError("加载成功 渲染失败 code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                //去除缓存
                AdBoss.feedAd = null;
                // The rendered view replaces anything already in the container, and its reported
                // size is sent to JavaScript as the new layout.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
                onLayoutChanged((int) width, (int) height);
            }
        });

        //dislike设置
        bindDislike(ad, true);

        //下载注册
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD)
            return;
        // A download listener is registered only for ads whose interaction type is download; other
        // ads return earlier.
        ad.setDownloadListener(new TTAppDownloadListener() {

            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });

    }

    /**
     * With customStyle, a DislikeDialog built from the ad's filter words is attached, and the
     * method returns early with nothing attached when there are none. Otherwise the SDK's default
     * dislike popup is used. Either choice clears the container and sends onCloseAd with the
     * chosen reason.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(getContext(), words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    mExpressContainer.removeAllViews();
                    // The reason sent is the chosen filter word's name.
                    FeedAdView.this.onCloseAd(filterWord.getName());
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
                FeedAdView.this.onCloseAd(value);
            }

            @Override
            public void onCancel() {
            }
        });

    }

    ////////////////////////////////////////// 穿山甲模板广告 结束 //////////////////////////////////////////////////

    public void onError(String message) {
        // Each event goes through AdBoss.reactContext to RCTEventEmitter with getId() as the
        // target, so AdBoss.reactContext must be set before any ad callback fires.
        WritableMap event = Arguments.createMap();
        event.putString("message", message);
        AdBoss.reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "onAdError", event);
    }

    public void onAdClick() {
        WritableMap event = Arguments.createMap();
        AdBoss.reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "onAdClick", event);
    }

    public void onCloseAd(String reason) {
        Log.d(TAG, "onCloseAd: " + reason);
        WritableMap event = Arguments.createMap();
        event.putString("reason", reason);
        AdBoss.reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "onCloseAd", event);
    }

    /**
     * Used by all three providers to tell JavaScript the size the ad needs, so the React layout
     * can resize this view.
     */
    public void onLayoutChanged(int width, int height) {
        Log.d(TAG, "onLayoutChanged: " + width + ", " + height);
        WritableMap event = Arguments.createMap();
        event.putInt("width", width);
        event.putInt("height", height);
        AdBoss.reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "onLayoutChanged", event);
    }

    ////////////////////////////////////////// 广点通模板广告 开始 //////////////////////////////////////////////////

    private void showTxFeedAd() {
        //有缓存
        if (AdBoss.txFeedAdView != null && this._useCache)
            mContext.runOnUiThread(() -> _showTxFeedAd(AdBoss.txFeedAdView));

        //负责更新缓存
        loadTxFeedAd();
    }

    /**
     * Video ads are preloaded first and added to the container only in onVideoCached. Other ads
     * are added at once and rendered while txFeedLoadCount is under 3. If a cached ad was shown, a
     * fresh load still follows, and its onADLoaded replaces it.
     */
    private void _showTxFeedAd(NativeExpressADView adView) {
        // Clears the previous ad so only one qq.e view is in the container.
        if (mExpressContainer.getChildCount() > 0) {
            mExpressContainer.removeAllViews();
        }
        if (adView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            adView.setMediaListener(mediaListener);
            adView.preloadVideo();
        } else {
            mExpressContainer.addView(adView);
            if (txFeedLoadCount < 3) {
                try {
                    adView.render();
                } catch (Exception ex) {
                    Log.e(TAG, "腾讯的FeedAd居然异常:" + ex.getMessage());
                    // A render exception starts a fresh load, whose result comes back through
                    // onADLoaded and this method again.
                    loadTxFeedAd();
                }
            }
        }

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.i(TAG, "onADLoaded: " + list.size());
        // Destroys the earlier ad view before dropping the reference to it.
        if (txFeedAdView != null) {
            txFeedAdView.destroy();
        }
        // Only the first ad is used, matching the count of 1 requested in loadTxFeedAd.
        txFeedAdView = list.get(0);
        Log.i(TAG, "onADLoaded, video info: " + getAdInfo(txFeedAdView));

        _showTxFeedAd(txFeedAdView);
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderFail");
        this.onError("onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderSuccess");
        // Drops the shared cached view so it is not shown again in another view.
        AdBoss.txFeedAdView = null;//去除缓存
        txFeedLoadCount = 0;
        // A measured width of 0 means the view has not been measured yet, so the expected width
        // and a fixed height of 220 are reported instead.
        if (nativeExpressADView.getMeasuredWidth() > 0)
            FeedAdView.this.onLayoutChanged(nativeExpressADView.getMeasuredWidth(), nativeExpressADView.getMeasuredHeight());
        else
            FeedAdView.this.onLayoutChanged(_expectedWidth, 220);
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClicked");
        this.onAdClick();
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClosed");
        // The qq.e close callback carries no reason, so a fixed reason string is sent.
        this.onCloseAd("just onADClosed");
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADCloseOverlay");
    }

    @Override
    public void onNoAD(AdError adError) {
        String msg = String.format("onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        Log.i(TAG, msg);
        // Only the SDK's error message is passed to JavaScript; the error code appears only in the
        // log.
        this.onError(adError.getErrorMsg());
    }

    /**
     * Builds a one-line summary of the bound ad data, adding video state for video ads, and logs
     * its eCPM values as a side effect. Returns null when the view has no bound data.
     */
    public static String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData ad = nativeExpressADView.getBoundData();
        if (ad != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(ad.getTitle()).append(",");
            infoBuilder.append("desc:").append(ad.getDesc()).append(",");
            infoBuilder.append("patternType:").append(ad.getAdPatternType());
            if (ad.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                infoBuilder.append(", video info: ").append(getVideoInfo(ad.getProperty(AdData.VideoPlayer.class)));
            }

            Log.d(TAG, "eCPM = " + ad.getECPM() + " , eCPMLevel = " + ad.getECPMLevel());

            return infoBuilder.toString();
        }
        return null;
    }

    /**
     * Returns null when the video player property is absent.
     */
    public static String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("{");
            infoBuilder.append("state:").append(videoPlayer.getVideoState()).append(",");
            infoBuilder.append("duration:").append(videoPlayer.getDuration()).append(",");
            infoBuilder.append("position:").append(videoPlayer.getCurrentPosition());
            infoBuilder.append("}");
            return infoBuilder.toString();
        }
        return null;
    }

    /**
     * Attached only to video-pattern ads in _showTxFeedAd; the callbacks only log, except
     * onVideoCached.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {

        @Override
        public void onVideoInit(NativeExpressADView adView) {
            Log.i(TAG, "onVideoInit: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView adView) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoCached(NativeExpressADView adView) {
            Log.i(TAG, "onVideoCached");
            // Adds and renders the txFeedAdView field rather than the callback's adView, then
            // reports its measured width with a fixed height of 220.
            mExpressContainer.addView(txFeedAdView);
            txFeedAdView.render();
            onLayoutChanged(adView.getMeasuredWidth(), 220);
        }

        @Override
        public void onVideoReady(NativeExpressADView adView, long videoDuration) {
            Log.i(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView adView) {
            Log.i(TAG, "onVideoStart: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPause: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView adView) {
            Log.i(TAG, "onVideoComplete: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView adView, AdError error) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPageClose");
        }
    };

    ////////////////////////////////////////// 广点通模板广告 结束 //////////////////////////////////////////////////
}
