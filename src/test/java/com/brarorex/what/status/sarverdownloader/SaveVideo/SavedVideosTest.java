/*
 * Covers the saved-videos screen, the activity class SaveVideFragment, which reads the
 * statusDownloder folder that downloads and shares write to. The tests check the launcher button
 * that opens it, the ad view placed in its banner slot, the two-column grid of .mp4 files, sharing
 * an entry, and back navigation. The screen is built directly and then idled, so the grid is
 * filled before it is read.
 */
package com.brarorex.what.status.sarverdownloader.SaveVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.applovin.adview.AppLovinAdView;
import com.brarorex.what.status.sarverdownloader.FirstActivity;
import com.brarorex.what.status.sarverdownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SavedVideosTest {

    /**
     * The same folder the status screens save into; no test finds it until write creates it.
     */
    private final File saved = new File(Environment.getExternalStorageDirectory(), "statusDownloder");

    /**
     * Three arbitrary bytes, since these tests only list and share the files and never play them.
     */
    private File write(String name) throws IOException {
        saved.mkdirs();
        // Files.write returns the path it wrote, which is turned back into a File for the
        // assertions.
        return Files.write(new File(saved, name).toPath(), new byte[]{1, 2, 3}).toFile();
    }

    private SaveVideFragment savedVideos() {
        SaveVideFragment activity = Robolectric.buildActivity(SaveVideFragment.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView grid(SaveVideFragment activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerViewVideo);
    }

    @Test
    public void buttonOpensSavedVideosWithBanner() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.findViewById(R.id.savedVideosBtn).performClick();
        Intent started = shadowOf(first).getNextStartedActivity();
        assertEquals(SaveVideFragment.class.getName(), started.getComponent().getClassName());

        // Rebuilt from the exact intent the button produced, so the screen starts the way the app
        // starts it.
        SaveVideFragment activity = Robolectric.buildActivity(SaveVideFragment.class, started).setup().get();
        LinearLayout banner = (LinearLayout) activity.findViewById(R.id.banner_container);
        // Only checks that the ad view is present as the banner's first child, not any ad content.
        assertTrue(banner.getChildAt(0) instanceof AppLovinAdView);
    }

    @Test
    public void listsOnlySavedVideosInTwoColumnGrid() throws IOException {
        write("a.mp4");
        write("b.MP4");
        // b.MP4 checks that matching ignores case, and c.jpg must be left out, giving 2.
        write("c.jpg");

        RecyclerView grid = grid(savedVideos());

        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    public void withoutFolderTheGridIsEmpty() {
        // Without the folder, the grid must show zero items rather than fail.
        assertEquals(0, grid(savedVideos()).getAdapter().getItemCount());
    }

    @Test
    public void shareOffersTheFileAsFileUri() throws IOException {
        File video = write("a.mp4");
        SaveVideFragment activity = savedVideos();
        // With a single file, item 0 is a.mp4, and its share button sits inside the item view.
        grid(activity).getChildAt(0).findViewById(R.id.sharevideo).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        assertEquals(Uri.fromFile(video), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backGoesToFirstActivity() {
        SaveVideFragment activity = savedVideos();
        // Back is expected to finish this screen and also start FirstActivity explicitly.
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertEquals(FirstActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
