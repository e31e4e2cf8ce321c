/*
 * Shows one status image full screen and lets the user share it or set it as wallpaper, with
 * AppLovin banner and interstitial ads. onCreate reads the "path" extra from the launching intent
 * and decodes that file once into the bitmap field, which both button actions reuse. loadAds runs
 * after setContentView because it attaches the banner to a view in this layout. It also creates
 * the interstitial dialog and starts an asynchronous load whose callback fills interstitialAd.
 * onBackPressed then shows that ad, whose hide callback returns to FirstActivity, or leaves
 * straight away.
 */
package com.brarorex.what.status.sarverdownloader.ImageView;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.brarorex.what.status.sarverdownloader.FirstActivity;
import com.brarorex.what.status.sarverdownloader.R;

import java.io.IOException;

public class ImageViewActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView statusImageView;
    Button saveShareButton;
    Button wallpaperButton;
    /**
     * Decoded once in onCreate and shared by shareImage and setAsWallpaper. It is null when the
     * path is missing or is not a decodable image.
     */
    Bitmap bitmap;
    AppLovinAdView bannerAdView;
    /**
     * Null until the interstitial load callback delivers an ad; onBackPressed checks it.
     */
    private AppLovinAd interstitialAd;
    private AppLovinInterstitialAdDialog interstitialAdDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);


        // On API 21 and above the layout extends under the status bar, and insets stay stable when
        // the system bars change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        statusImageView = findViewById(R.id.detail_imageViews);

        String path = getIntent().getStringExtra("path");

        // BitmapFactory.decodeFile returns null rather than throwing for an unreadable or
        // non-image file, which leaves the view empty.
        bitmap = BitmapFactory.decodeFile(path);
        statusImageView.setImageBitmap(bitmap);


        saveShareButton = findViewById(R.id.save_and_shareBtn);
        wallpaperButton = findViewById(R.id.set_wallpaper);

        saveShareButton.setOnClickListener(this);
        wallpaperButton.setOnClickListener(this);
        loadAds();

    }


    public void shareImage() {

        // Passes this activity as the context and the bitmap decoded in onCreate, which may be
        // null.
        sharing.image.util.BitmapShareHelper.saveAndShare(this, bitmap, null, null, null);


    }


    public void setAsWallpaper() {
        try {
            Display display = (  (WindowManager) this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics display_metrics = new DisplayMetrics();
            display.getMetrics(display_metrics);
            int deviceHeight = display_metrics.heightPixels;
            int deviceWidth = display_metrics.widthPixels;

            // Scales to exactly the display's pixel size with filtering and ignores the aspect
            // ratio. A 1000x1000 image on a 1080x2340 screen becomes 1080x2340, stretched
            // vertically.
            Bitmap wallpaperBitmap = Bitmap.createScaledBitmap(bitmap, deviceWidth,
                    deviceHeight, true);

            WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
            // Steps of 1 describe a single wallpaper page, so launchers have no horizontal offsets
            // to scroll through.
            wallpaperManager.setWallpaperOffsetSteps(1, 1);
            wallpaperManager.suggestDesiredDimensions(deviceWidth, deviceHeight);


            try {
                wallpaperManager.setBitmap(wallpaperBitmap);
                Toast.makeText(getBaseContext(), "Wallpaper_Activity has been set", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                // An IOException from setBitmap is only printed, so no toast appears in that case.
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Any other failure, including createScaledBitmap throwing on a null bitmap, shows
            // this failure toast.
            Toast.makeText(getBaseContext(), "Wallpaper could not be set", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Both buttons share this listener through setOnClickListener(this)
        // in onCreate.
        switch (view.getId()) {
            case R.id.save_and_shareBtn:
                shareImage();
                break;
            case R.id.set_wallpaper:
                setAsWallpaper();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // interstitialAd is set only once the load callback fires. A back press before then finishes
        // this activity and goes straight to FirstActivity; with an ad, adHidden does both.
        if (interstitialAd != null) {
            interstitialAdDialog.showAndRender(interstitialAd);
        } else {
            super.onBackPressed();
            startActivity(new Intent(this, FirstActivity.class));
        }
    }

    public void loadAds() {
        //Initiating AppLovin SDK
        AppLovinSdk.initializeSdk(this);
        // The SDK is initialized first so that this and later getInstance calls use a ready
        // instance.
        AppLovinSdk.getInstance(getApplicationContext()).getSettings().setTestAdsEnabled(false);
        //Creating Banner Ad
        bannerAdView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        //Initiating Interstitial Ad Dialog Box
        interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        //Linking Ad Banner with Layout
        LinearLayout bannerLayout = findViewById(R.id.banner_container);
        // The banner fills banner_container from activity_image, so this needs setContentView to
        // have run.
        bannerLayout.addView(bannerAdView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        bannerAdView.loadNextAd();
        // Creating Interstitial Ad
        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                interstitialAd = appLovinAd;
            }

            @Override
            public void failedToReceiveAd(int i) {

            }
        });

        interstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {

            }

            @Override
            public void adHidden(AppLovinAd ad) {
                // Once the interstitial closes, FirstActivity starts and this activity finishes,
                // which completes the back navigation that showed the ad.
                Intent intent = new Intent(getApplicationContext(), FirstActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

}
