/*
 * Covers the video side: files in the statuses folder, the launcher's second page as the video
 * grid, each item's menu with its download entry, and VideoViewActivity opened with a "path"
 * extra. Downloads are checked by reading the copy in statusDownloder back byte for byte against
 * VIDEO, and by the toast text. Nothing is decoded, so Robolectric's ShadowVideoView is used to
 * read the path and play state that were set.
 */
package com.brarorex.what.status.sarverdownloader.VideoView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.brarorex.what.status.sarverdownloader.FirstActivity;
import com.brarorex.what.status.sarverdownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VideoStatusTest {

    /**
     * Fixed content for every file, so a downloaded copy can be compared byte for byte.
     */
    private static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};

    private final File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    private final File saved = new File(Environment.getExternalStorageDirectory(), "statusDownloder");

    private File write(String name) throws IOException {
        statuses.mkdirs();
        // Every name gets the same bytes, so only the name decides what is listed.
        return Files.write(new File(statuses, name).toPath(), VIDEO).toFile();
    }

    private RecyclerView videosPage() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 is the video page, following the pager's order.
        return (RecyclerView) activity.getSupportFragmentManager().getFragments().get(1).getView();
    }

    private VideoViewActivity player(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class)
                .putExtra("path", file.getAbsolutePath());
        return Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
    }

    @Test
    public void videosPageListsOnlyVideosAsPausedPreviews() throws IOException {
        File video = write("v.mp4");
        write("a.jpg");
        write(".nomedia");

        RecyclerView grid = videosPage();

        // Only v.mp4 counts; a.jpg and .nomedia must be left out.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        ShadowVideoView preview = shadowOf((VideoView) grid.getChildAt(0).findViewById(R.id.statusItem_videoView));
        assertEquals(video.getAbsolutePath(), preview.getVideoURIString());
        // The preview must point at the absolute path and stay paused rather than play.
        assertEquals(ShadowVideoView.PAUSE, preview.getCurrentVideoState());
    }

    @Test
    public void videosPageWithoutFolderIsEmpty() {
        assertEquals(0, videosPage().getAdapter().getItemCount());
    }

    @Test
    public void menuDownloadCopiesTheVideo() throws IOException {
        write("v.mp4");
        videosPage().getChildAt(0).findViewById(R.id.menu_alert).performClick();
        // The item's menu button is expected to open a ListPopupWindow whose entry 0 is the
        // download.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);

        // The copy keeps its file name and lands in statusDownloder.
        assertArrayEquals(VIDEO, Files.readAllBytes(new File(saved, "v.mp4").toPath()));
        assertEquals("Video Save Sucefully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuDownloadOfAVanishedVideoSaysItWasNotSaved() throws IOException {
        File video = write("v.mp4");
        View item = videosPage().getChildAt(0);
        // The file is deleted after the grid has bound it but before the download, so the copy
        // finds no source and must report that by toast instead of throwing.
        video.delete();
        item.findViewById(R.id.menu_alert).performClick();
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);

        assertEquals("Video not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapOpensPlayerOnThatFile() throws IOException {
        File video = write("v.mp4");
        RecyclerView grid = videosPage();
        View child = grid.getChildAt(0);
        long downTime = SystemClock.uptimeMillis();
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the child's center 50 ms apart, sharing downTime, make one gesture that
        // is a tap, well inside the long-press timeout.
        grid.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, x, y, 0));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), started.getStringExtra("path"));
    }

    @Test
    public void playerPlaysThePathAndDownloads() throws IOException {
        File video = write("v.mp4");
        VideoViewActivity activity = player(video);

        VideoView videoView = (VideoView) activity.findViewById(R.id.video_imageViews);
        // getVideoPath is the exact string passed to setVideoPath, so the extra must be used
        // unchanged.
        assertEquals(video.getAbsolutePath(), shadowOf(videoView).getVideoPath());
        // The player's download is expected to produce the same copy as the grid menu.
        activity.findViewById(R.id.download).performClick();
        assertArrayEquals(VIDEO, Files.readAllBytes(new File(saved, "v.mp4").toPath()));
    }

    @Test
    public void fullScreenVideoTakesTheParentsSize() throws IOException {
        View videoView = player(write("v.mp4")).findViewById(R.id.video_imageViews);
        // Sets a 100x100 video size through VideoView's private fields, since nothing is decoded.
        // With exact specs of 300x500, stock VideoView.onMeasure would keep the 1:1 aspect ratio:
        // 100*500 > 300*100, so the height becomes 300*100/100 = 300.
        ReflectionHelpers.setField(videoView, "mVideoWidth", 100);
        ReflectionHelpers.setField(videoView, "mVideoHeight", 100);

        videoView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));

        // Expecting 300x500 means this view ignores the video's aspect ratio and fills both exact
        // specs.
        assertEquals(300, videoView.getMeasuredWidth());
        assertEquals(500, videoView.getMeasuredHeight());
    }
}
