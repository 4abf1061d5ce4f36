/*
 * Shows a splash screen that loads a full-screen splash ad into a layout and closes itself when
 * the ad is dismissed or fails, or when its landing page is closed if the caller asked for that.
 * onCreate fills the header from the app icon and this activity's meta-data, reads the intent
 * extras, and then decides whether runtime permissions must be checked before the ad is fetched.
 * If permissions are missing, checkAndRequestPermission requests them, and
 * onRequestPermissionsResult fetches the ad only when all of them were granted. Otherwise it opens
 * the app's settings page and finishes.
 */
package com.selretix.ad.bdadsdk;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.selretix.toolkits.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BDSplashActivity extends Activity {

    /**
     * 为 true 时，onResume() 中会直接关闭当前页面；onPause() 时重置为 false
     */
    private boolean canJumpImmediately = false;

    /**
     * Set from the "exit_after_lp" extra, which defaults to false; when true, closing the ad's
     * landing page also closes this screen.
     */
    private boolean mExitAfterLp;
    /**
     * Placeholder that covers the ad area until onAdPresent hides it.
     */
    private TextView mSplashHolder;
    private static final String TAG = "BDSplash";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bd_splash);

        try {
            // GET_META_DATA is needed so that info.metaData is filled in for the title and colour
            // lookups below.
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(),
                    PackageManager.GET_META_DATA);

            RequestOptions options;
            //1.将加载的大图设置圆角
            options = RequestOptions.bitmapTransform(new RoundedCorners(20)).override(300, 300);
            //2.找到布局中的imageview控件
            ImageView ivCenterPic = findViewById(R.id.splash_icon);
            //3.加载应用图标
            Glide.with(this)
                    .load(info.loadIcon(getPackageManager())).apply(options)
                    .into(ivCenterPic);

            Bundle metaData = info.metaData;
            if (metaData != null){
                String activityName = metaData.getString("splash_title");
                // getInt returns 0 when the key is absent, so 0 is treated below as "no colour
                // given" and the layout's own colour is kept.
                int activityColor = metaData.getInt("splash_title_color");
                TextView nameView = findViewById(R.id.splash_name);
                if (activityName != null){
                    nameView.setText(activityName);
                }
                if (activityColor !=0){
                    nameView.setTextColor(activityColor);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // With no intent, the defaults stay in place: the logo is shown and the screen does not
        // exit after the landing page.
        Intent intent = getIntent();
        boolean mNeedAppLogo = true;
        if (intent != null) {
            mNeedAppLogo = intent.getBooleanExtra("need_app_logo", true);
            mExitAfterLp = intent.getBooleanExtra("exit_after_lp", false);
        }
        if (!mNeedAppLogo) {
            findViewById(R.id.appLogo).setVisibility(View.GONE);
        }
        mSplashHolder = findViewById(R.id.splash_holder);

        // Stays 0 if the lookup fails, which sends the check below down the direct-fetch branch.
        int sdkVersion = 0;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            sdkVersion = packageInfo.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Runtime checks are made only when the device runs API 23+ and the app also targets 23+.
        // For example, on API 28 with a target of 22, the ad is fetched at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || sdkVersion < Build.VERSION_CODES.M) {
            fetchSplashAD();
        } else {
            checkAndRequestPermission();
        }

    }

    @TargetApi(23)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<>();
        if (!checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            lackedPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }


        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            fetchSplashAD();
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1000 must match the check in onRequestPermissionsResult, or the result
            // is handled as a failure.
            requestPermissions(requestPermissions, 1000);
        }
    }


    /**
     * 通过反射检查权限是否已授予，Android 6.0 以下视为已授予
     */
    public static boolean checkSelfPermission(Context context, String permission) {
        // Starts true, so the permission counts as granted below API 23 and also when the
        // reflective call throws.
        boolean permitted = true;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Looks up Context.checkSelfPermission by reflection and unboxes its Integer
                // result for the comparison.
                Method checkSelfMethod = Context.class.getMethod("checkSelfPermission", String.class);
                Integer result = (Integer) checkSelfMethod.invoke(context, permission);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    permitted = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return permitted;
    }

    /**
     * 申请权限的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any single denial, takes the settings path below.
        if (requestCode == 1000 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAD();
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",
                    Toast.LENGTH_LONG).show();
            // Opens this app's details page through a "package:" URI, then finishes so the splash
            // screen does not stay behind it.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + getPackageName());
            intent.setData(uri);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 是否所有权限都已授予
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // Returns false on the first PERMISSION_DENIED; an empty array counts as all granted.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void fetchSplashAD() {

        RelativeLayout adsLayout = findViewById(R.id.adsRl);

        // The landing-page, dismiss and failure callbacks all end in jumpWhenCanClick, while
        // onAdClick only logs.
        SplashLpCloseListener splashLpCloseListener = new SplashLpCloseListener() {
            @Override
            public void onLpClosed() {
                Toast.makeText(BDSplashActivity.this, "lp页面关闭", Toast.LENGTH_SHORT).show();
                if (mExitAfterLp) {
                    jumpWhenCanClick();
                }
            }

            @Override
            public void onAdDismissed() {
                Log.i("BDSplashActivity", "onAdDismissed");
                BDSplashActivity.this.jumpWhenCanClick();
            }

            @Override
            public void onAdFailed(String reason) {
                Log.i("BDSplashActivity", reason);
                BDSplashActivity.this.jumpWhenCanClick();
            }

            @Override
            public void onAdPresent() {
                Log.i("BDSplashActivity", "onAdPresent");
                mSplashHolder.setVisibility(View.GONE); // 隐藏占位视图，以显示开屏
            }

            @Override
            public void onAdClick() {
                Log.i("BDSplashActivity", "onAdClick");
            }
        };
        AdSettings.setSupportHttps(false);
        // The placement id comes from the "codeid" extra, which has no default here and may be
        // null.
        String adPlaceId = getIntent().getStringExtra("codeid");
        Log.e(TAG, "adPlaceid:"+adPlaceId);
        // The ad renders into adsLayout and reports back through the listener; the SplashAd
        // instance is not stored.
        new SplashAd(this, adsLayout, splashLpCloseListener, adPlaceId, true);

    }

    /**
     * 关闭开屏页
     */
    private void jumpWhenCanClick() {
        Log.d("BDSplashActivity", "this.hasWindowFocus():" + this.hasWindowFocus());
        // Finishes whatever the focus state is; the focus value is only logged.
        this.finish();
    }


    /**
     * Starts a fresh instance of this same activity and then finishes the current one.
     */
    private void jump() {

        Intent intent = new Intent(this, BDSplashActivity.class);
        startActivity(intent);

        this.finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag means the next onResume only re-arms it instead of closing the screen.
        this.canJumpImmediately = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen finishes here only if onResume runs twice with no onPause in between.
        if (this.canJumpImmediately) {
            jumpWhenCanClick();
        }
        this.canJumpImmediately = true;
    }

}
