/*
 * Hosts a draw-feed video ad from the ad SDK inside a React Native view and reports what happens
 * to it to JavaScript as view events. The two prop setters each call loadDrawAd, which starts a
 * request only once both the code id and the express flag are set. A flag of "true" picks the
 * template-rendered path and any other value picks the self-rendered path. Loaded ad views go into
 * the inflated video container, and the self-rendered path also fills in the title, description,
 * button and avatar and registers them for clicks. A frame callback that posts itself again lays
 * out the children on every frame, so views added natively get real sizes inside React Native.
 */
package com.selretix.ad.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.selretix.ad.AdBoss;
import com.selretix.ad.ttadsdk.TTAdManagerHolder;
import com.selretix.ad.ttadsdk.utils.TToast;
import com.selretix.toolkits.R;

import java.util.ArrayList;
import java.util.List;

public class DrawFeedAdView extends RelativeLayout {
    private static final String TAG = "drawfeed";

    private AdSlot adSlot;

    private String _codeid = null;
    private String _isExpress = null;

    /**
     * Stores the flag and tries a load. The string is compared literally, so only "true" selects
     * the template path.
     */
    public void setIsExpress(String state) {
        this._isExpress = state;

        this.loadDrawAd();
    }

    /**
     * Props may arrive in either order. Whichever setter runs second triggers the actual request,
     * and a later change to either one starts another request.
     */
    public void setCodeId(String _codeid) {
        this._codeid = _codeid;

        this.loadDrawAd();
    }


    /**
     * Example: setCodeId("x") while the flag is still null only logs. A later
     * setIsExpress("false") then calls loadAd. Any flag other than "true", such as "no", also goes
     * to loadAd.
     */
    void loadDrawAd() {
        if (_isExpress != null && _codeid != null) {
            if (_isExpress.equals("true")) {
                Log.d(TAG, "loadDrawAd: loadExpressDrawNativeAd()");
                loadExpressDrawNativeAd();
            } else {
                Log.d(TAG, "loadDrawAd: loadAd()");
                loadAd();
            }
        } else {
            Log.d(TAG, "loadDrawAd: 属性还不完整 _isExpress=" + _isExpress + " _codeid=" + _codeid);
        }
    }


    protected Context mContext;
    protected ReactContext reactContext;

    /**
     * Frame layout from the inflated draw_video layout. It receives each rendered ad view, and the
     * error path clears it.
     */
    protected final FrameLayout mContainer;

    /**
     * The layout is inflated before the container is looked up. The frame loop starts at once,
     * before the view is attached.
     */
    public DrawFeedAdView(ReactContext context) {
        super(context);

        mContext = context;
        reactContext = context;
        inflate(mContext, R.layout.draw_video, this);
        mContainer = findViewById(R.id.video_layout);
        this.setupLayoutHack();
    }

    /**
     * Kept so the running callback can be removed. setupLayoutHack replaces it with a new instance
     * each time.
     */
    private Choreographer.FrameCallback layoutHack;

    /**
     * Posts a callback that lays out the children, fires the global layout listeners and then
     * posts itself again, so it runs on every frame until it is removed.
     */
    void setupLayoutHack() {
        Choreographer.getInstance().postFrameCallback(layoutHack = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                manuallyLayoutChildren();
                // Lets listeners that wait on layout see the sizes just applied.
                getViewTreeObserver().dispatchOnGlobalLayout();
                Choreographer.getInstance().postFrameCallback(this);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removes any loop that is already running before starting a new one, so attaching does
        // not leave two callbacks each posting itself.
        Choreographer.getInstance().removeFrameCallback(layoutHack);
        setupLayoutHack();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the per-frame loop once the view leaves the window. It starts again on the next
        // attach.
        Choreographer.getInstance().removeFrameCallback(layoutHack);
    }

    /**
     * Gives every direct child this view's own measured size. For a view measured at 1080 by 1920,
     * each child is measured with EXACTLY 1080 and EXACTLY 1920 and laid out from 0,0 to
     * 1080,1920, whatever its layout params ask.
     */
    void manuallyLayoutChildren() {
        // 绕过 RN 内部对 warpView 的 wrapContent 测量
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    /**
     * 模版渲染，信息流不再展示icon和下载按钮
     */
    private void loadExpressDrawNativeAd() {
        // Asks for one template ad sized 1080 by 1920. This local slot is separate from the adSlot
        // field used by loadAd.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(_codeid)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(1080, 1920)
                .setAdCount(1)
                .build();
        // Load errors are only logged here. No onAdError event reaches JavaScript on this path.
        AdBoss.mTTAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result shows a toast and emits no event.
                if (ads == null || ads.isEmpty()) {
                    TToast.show(mContext, " ad is null!");
                    return;
                }
                for (TTNativeExpressAd ad : ads) {
                    ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                        @Override
                        public void onVideoLoad() {

                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {

                        }

                        @Override
                        public void onVideoAdStartPlay() {

                        }

                        @Override
                        public void onVideoAdPaused() {

                        }

                        @Override
                        public void onVideoAdContinuePlay() {

                        }

                        @Override
                        public void onVideoAdComplete() {

                        }

                        @Override
                        public void onClickRetry() {
                            TToast.show(mContext, " onClickRetry !");
                            Log.d("drawss", "onClickRetry!");
                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {

                        }

                    });
                    ad.setCanInterruptVideoPlay(true);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {

                        }
                        @Override
                        public void onAdShow(View view, int type) {

                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            // The view is added only after rendering succeeds. A failed render
                            // adds nothing and reports nothing.
                            mContainer.addView(ad.getExpressAdView());
                        }
                    });
                    // Rendering is started last, after both listeners are set, so the success
                    // callback can add the view.
                    ad.render();

                }


            }

        });
    }

    private void loadAd() {
        if (mContext != null) {
            TTAdManagerHolder.get().requestPermissionIfNecessary(mContext);
        }

        // Self-rendered request for one ad. Unlike the template path, it keeps the slot in the
        // field.
        adSlot = new AdSlot.Builder()
                .setCodeId(_codeid)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setAdCount(1)
                .build();

        //请求广告，调用feed广告异步请求接口，加载到广告后，拿到广告素材自定义渲染
        AdBoss.mTTAdNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                String errorMessage = "错误结果 loadDrawFeedAd onError: " + code + ", " + message;
                Log.d(TAG, errorMessage);
                // Clears any ad views added by earlier loads, then reports the failure as an
                // onAdError event.
                mContainer.removeAllViews();
                DrawFeedAdView.this.onError(errorMessage);
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                Log.d(TAG, "onDrawFeedAdLoad: !!!");
                // A successful callback with no ads is still reported through onError, so
                // JavaScript sees it as an error.
                if (ads == null || ads.size() == 0){
                    DrawFeedAdView.this.onError("加载成功，但是无广告内容");
                    return;
                }

                for (TTDrawFeedAd ad : ads) {

                    // The current activity can be null. In that case the download activity is not
                    // set and the ad is still shown.
                    Activity currentActivity = reactContext.getCurrentActivity();
                    if (currentActivity != null)
                        ad.setActivityForDownloadApp(currentActivity);

                    ad.setDrawVideoListener(new TTDrawFeedAd.DrawVideoListener() {
                        @Override
                        public void onClickRetry() {
                            Log.d(TAG, "onClickRetry!");
                        }

                        @Override
                        public void onClick() {
                            Log.d(TAG, "onClick download or view detail page ! !");
                            DrawFeedAdView.this.onAdClick();
                        }
                    });

                    ad.setCanInterruptVideoPlay(true);
                    
                    // The pause icon is decoded from a bundled drawable and passed on with the
                    // value 140 as given.
                    ad.setPauseIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_video_uot), 140);
                    // Each ad's video view goes into the container. If several ads came back,
                    // their views would overlap in the same frame layout.
                    mContainer.addView(ad.getAdView());

                    // Falls back to an empty string when the ad has no icon or no icon URL, so the
                    // event always carries a string.
                    String headicon = "";
                    if (ad.getIcon() != null && ad.getIcon().getImageUrl() != null) {
                        headicon = ad.getIcon().getImageUrl();
                    }

                    // Reports the load under the event name onAdShow, the same name onAdDidShow
                    // uses, and then binds the overlay views to this ad.
                    DrawFeedAdView.this.onAdLoad(headicon);

                    //获取广告，绑定数据
                    DrawFeedAdView.this.initAdViewAndAction(ad, mContainer);
                }
            }
        });
    }

    /**
     * Looks up the overlay views in this view's inflated layout and fills them from the ad. It
     * then registers which views count as plain clicks and which as creative clicks, and the SDK
     * callbacks feed the bridge methods.
     */
    private void initAdViewAndAction(TTDrawFeedAd ad, ViewGroup adContainer) {
        TextView adName = findViewById(R.id.tvAdAppName);
        adName.setText("@ " + ad.getTitle());

        TextView description = findViewById(R.id.tvDescription);
        description.setText(ad.getDescription());

        Button creativeButton = findViewById(R.id.btnAction);
        creativeButton.setText(ad.getButtonText());

        //非模版渲染才处理的逻辑
        if (_isExpress.equals("false")) {
            // Only reached from loadAd, so _isExpress is not null here. A value other than
            // "false", such as "no", leaves visibility unchanged.
            adName.setVisibility(View.VISIBLE);
            description.setVisibility(View.VISIBLE);
            description.setVisibility(View.VISIBLE);
        }

        //可以被点击的view
        List<View> clickViewList = new ArrayList<>();

        ImageView avatar = findViewById(R.id.usAvatar);
        // Null when the ad has no icon. The URL is passed to Glide either way, and the image is
        // drawn circle-cropped into the avatar.
        String imageUrl = ad.getIcon() != null ? ad.getIcon().getImageUrl() : null;
        Glide.with(mContext)
                .load(imageUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(avatar);

        // The like button only swaps its own icon and is not registered with the ad.
        ImageButton btnLikeVideo = findViewById(R.id.btn_likevideo);
        btnLikeVideo.setOnClickListener(new OnClickListener() {
            // The state lives in the listener instance, so it starts at true for each new listener
            // this method sets.
            boolean is_like = true;

            @Override
            public void onClick(View view) {
                // Shrinks the button from full size to 60 percent around its centre over 100 ms.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.6f,
                        1.0f, 0.6f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        Log.d(TAG, "onAnimationStart: 测试");
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The icon changes after the animation ends: the first tap shows the liked
                        // icon, the next tap the unliked one, and so on.
                        if (is_like) {
                            Glide.with(mContext)
                                    .load(R.drawable.ic_video_liked)
                                    .into(btnLikeVideo);
                        } else {
                            Glide.with(mContext)
                                    .load(R.drawable.ic_video_like)
                                    .into(btnLikeVideo);
                        }

                        is_like = !is_like;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                scaleAnimation.setDuration(100);
                view.startAnimation(scaleAnimation);
            }
        });


        // Only the title is a plain click view. The button and avatar are creative views, and both
        // kinds end in onAdClick.
        clickViewList.add(adName);

        //触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(creativeButton);
        creativeViewList.add(avatar);


        // Clicks on the container and on the listed views are handled by the SDK, which calls back
        // into this listener.
        ad.registerViewForInteraction(adContainer, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                DrawFeedAdView.this.onAdClick();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                DrawFeedAdView.this.onAdClick();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                // Same empty-string fallback as on load, read from the ad the SDK passes back.
                String headicon = "";
                if (ad.getIcon() != null && ad.getIcon().getImageUrl() != null) {
                    headicon = ad.getIcon().getImageUrl();
                }

                DrawFeedAdView.this.onAdDidShow(headicon);
            }
        });
    }

    //下面是桥接函数，将上面的事件通过reactnative传达到js端
    public void onError(String str) {
        // Each bridge method builds an event map and sends it through AdBoss.reactContext,
        // addressed to this view's id, so the JavaScript handlers on this instance receive it.
        WritableMap event = Arguments.createMap();
        event.putString("message", str);
        AdBoss.reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "onAdError", event);
    }

    public void onAdLoad(String str) {
        WritableMap event = Arguments.createMap();
        event.putString("headicon", str);
        // The event name is onAdShow, so JavaScript cannot tell a load from a display by name
        // alone.
        AdBoss.reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "onAdShow", event);
    }

    public void onAdDidShow(String str) {
        WritableMap event = Arguments.createMap();
        event.putString("headicon", str);
        AdBoss.reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "onAdShow", event);
    }

    /**
     * Sends an empty map. The event name alone signals a click, whether it came from the video
     * listener or from the registered views.
     */
    public void onAdClick() {
        WritableMap event = Arguments.createMap();
        AdBoss.reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "onAdClick", event);
    }

}
