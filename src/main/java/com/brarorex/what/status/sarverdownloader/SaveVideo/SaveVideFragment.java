/*
 * An activity that lists video files saved under the statusDownloder folder in external storage as
 * a two-column grid, with AppLovin banner and interstitial ads. onCreate sets the layout first,
 * because both loadVideos and loadAds look up views in it. It then fills the grid once and starts
 * loading ads. onBackPressed shows the interstitial if one has loaded, and its hide callback
 * returns to FirstActivity; otherwise the activity leaves directly.
 */
package com.brarorex.what.status.sarverdownloader.SaveVideo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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
import com.brarorex.what.status.sarverdownloader.adapter.VideoShareAdapter;
import com.brarorex.what.status.sarverdownloader.util.Logger;
import com.brarorex.what.status.sarverdownloader.util.StatusFileFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SaveVideFragment extends AppCompatActivity {
    /**
     * Found in onCreate before loadVideos configures it.
     */
    private RecyclerView videoRecyclerView;
    /**
     * Filled asynchronously by the load callback in loadAds and null until then.
     */
    private AppLovinAd interstitialAd;
    private AppLovinInterstitialAdDialog interstitialAdDialog;
    AppLovinAdView bannerAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_save_vide);

        videoRecyclerView = findViewById(R.id.recyclerViewVideo);

        loadVideos();
        loadAds();
    }


    private void loadVideos() {
        List<Integer> imageList = new ArrayList<>();
        Log.i("LOAD", "------------- " + Environment.getExternalStorageDirectory());
        // Saved videos are read from a fixed folder under the external storage root, not from the
        // .Statuses folder that the service scans.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/statusDownloder/");

        Log.i("LOAD", "------------- " + file.getAbsolutePath());

        String[] children = file.list();


        // Holds file names only; the adapter receives the folder path separately so it can build
        // full paths.
        final ArrayList<String> fileslist = new ArrayList<>();
        // list() returns null when the folder is missing or unreadable
        if (children != null) {
            for (String child : children) {
                Log.i("LOAD", "------------- " + child);
                // Only names StatusFileFilter accepts as video are kept, and all others are
                // skipped.
                if (StatusFileFilter.isVideoFile(child)) {
                    fileslist.add(child);
                }
            }
        }
        Log.i("LOAD", "------------- ? " + file.canRead());


        Logger logger = new Logger();
        logger.log(Environment.getExternalStorageState());

        for (int i = 0; i < 20; i++) {
            imageList.add(i);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Two equal columns; this is the manager actually installed below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(),2);
        // The adapter also receives this activity as a context, along with the names and the
        // folder path.
        VideoShareAdapter videoShareAdapter = new VideoShareAdapter(fileslist, file.getAbsolutePath(), this);
        videoRecyclerView.setLayoutManager(gridLayoutManager);
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so
        // content changes don't force a full relayout.
        videoRecyclerView.setHasFixedSize(true);
        videoRecyclerView.setAdapter(videoShareAdapter);


    }

    @Override
    public void onBackPressed() {
        // interstitialAd stays null until the load callback fires. Without it, back finishes this
        // activity and goes directly to FirstActivity; with it, adHidden does both.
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
        // The banner fills banner_container from fragment_save_vide, so setContentView must have
        // run before this.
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
                // Closing the ad completes the back navigation: FirstActivity starts and this
                // activity finishes.
                Intent intent = new Intent(getApplicationContext(), FirstActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
