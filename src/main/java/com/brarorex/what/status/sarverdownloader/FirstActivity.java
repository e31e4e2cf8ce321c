/*
 * Builds the main screen from its layout and fills the pager with an adapter that creates each
 * page's fragment only when the pager first needs it. getItem, getCount and getPageTitle all use
 * the same rule: position 0 is images, position 1 is videos. The button and the service start are
 * independent of the pager.
 */
package com.brarorex.what.status.sarverdownloader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.brarorex.what.status.sarverdownloader.ImageView.ImageListFragment;
import com.brarorex.what.status.sarverdownloader.NotificationService.MyService;
import com.brarorex.what.status.sarverdownloader.SaveVideo.SaveVideFragment;
import com.brarorex.what.status.sarverdownloader.VideoView.VideoFragment;

/**
 * The launcher: the image and video statuses on two pages, a button to the saved videos, and the
 * notification service started on create.
 */
public class FirstActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Every position other than 0 gives a video page, so this depends on getCount
                // keeping positions to 0 and 1.
                return position == 0 ? new ImageListFragment() : new VideoFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Uses the same 0-or-else rule as getItem, so each title stays paired with its
                // page.
                return getString(position == 0 ? R.string.images : R.string.videos);
            }
        });

        findViewById(R.id.savedVideosBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FirstActivity.this, SaveVideFragment.class));
            }
        });

        // Runs on every onCreate, including after a rotation. Calling startService on a service
        // that is already running sends it another start command rather than creating a second
        // instance.
        startService(new Intent(this, MyService.class));
    }
}
