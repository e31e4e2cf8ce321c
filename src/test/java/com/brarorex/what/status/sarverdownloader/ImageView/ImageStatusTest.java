/*
 * Exercises the image side on Robolectric with native graphics, so Bitmap encoding and decoding
 * are real and an undecodable file really yields no bitmap. Files are written into the statuses
 * folder under emulated external storage. The launcher's first page is read as the image grid, and
 * ImageViewActivity is opened directly with a "path" extra. The no-folder tests rely on storage
 * starting empty in each test.
 */
package com.brarorex.what.status.sarverdownloader.ImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.brarorex.what.status.sarverdownloader.FirstActivity;
import com.brarorex.what.status.sarverdownloader.R;
import com.brarorex.what.status.sarverdownloader.util.StatusFileFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageStatusTest {

    /**
     * The folder the image and video pages are expected to scan.
     */
    private final File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");

    /**
     * With a format, writes a real encoded 8x6 bitmap. With null, writes four bytes that the tests
     * expect not to decode; these serve both for non-image names and for a broken .jpg.
     */
    private File write(String name, Bitmap.CompressFormat format) throws IOException {
        // The folder is created only here, so a test that never writes sees it absent.
        statuses.mkdirs();
        File file = new File(statuses, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (format == null) {
                out.write(new byte[]{0, 1, 2, 3});
            } else {
                // Width and height differ on purpose: the grid test checks width 8 and the viewer
                // test checks height 6, so a swapped decode would fail.
                Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(0xff336699);
                // JPEG at quality 100 still keeps the 8x6 pixel size, and PNG ignores the quality
                // value.
                bitmap.compress(format, 100, out);
            }
        }
        return file;
    }

    private RecyclerView imagesPage() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Runs work the fragments queued on the main thread, such as loading and the first layout,
        // before any children are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The first page fragment's root view must be the grid itself, or this cast fails.
        return (RecyclerView) activity.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /**
     * Opens the viewer the way a grid tap is expected to, with the file's absolute path as the
     * "path" extra.
     */
    private ImageViewActivity viewer(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewActivity.class)
                .putExtra("path", file.getAbsolutePath());
        return Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
    }

    /**
     * Sends one event at the center of child, in the grid's coordinates. Down and up share
     * downTime so they form one gesture, and the event time is the current uptime, so looper time
     * idled between them counts as hold time.
     */
    private static void touch(View view, int action, long downTime, View child) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                child.getLeft() + child.getWidth() / 2f, child.getTop() + child.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
    }

    @Test
    public void imagesPageListsOnlyImagesInTwoColumnGrid() throws IOException {
        write("a.jpg", Bitmap.CompressFormat.JPEG);
        write("b.PNG", Bitmap.CompressFormat.PNG);
        write("c.mp4", null);
        write(".nomedia", null);

        RecyclerView grid = imagesPage();

        // Two of the four files qualify, a.jpg and b.PNG; c.mp4 and .nomedia must be dropped.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(2, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Both images are 8 pixels wide, so it doesn't matter which one the grid lays out first.
        ImageView item = (ImageView) grid.getChildAt(0).findViewById(R.id.statusItem_imageView);
        assertEquals(8, ((BitmapDrawable) item.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void imagesPageWithoutFolderIsEmpty() {
        // Nothing is written, so the folder is missing and the page must show zero items rather
        // than fail.
        assertEquals(0, imagesPage().getAdapter().getItemCount());
    }

    @Test
    public void tapOpensViewerOnThatFileAndLongPressDoesNot() throws IOException {
        File image = write("a.jpg", Bitmap.CompressFormat.JPEG);
        RecyclerView grid = imagesPage();
        View child = grid.getChildAt(0);

        long downTime = SystemClock.uptimeMillis();
        touch(grid, MotionEvent.ACTION_DOWN, downTime, child);
        // Two seconds of looper time is well past the long-press timeout, so the following up must
        // not count as a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        touch(grid, MotionEvent.ACTION_UP, downTime, child);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A fresh gesture with no time between down and up is a tap, which must open the viewer on
        // the tapped file's absolute path.
        downTime = SystemClock.uptimeMillis();
        touch(grid, MotionEvent.ACTION_DOWN, downTime, child);
        touch(grid, MotionEvent.ACTION_UP, downTime, child);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(image.getAbsolutePath(), started.getStringExtra("path"));
    }

    @Test
    public void viewerShowsTheImageOrNothing() throws IOException {
        ImageViewActivity shown = viewer(write("a.png", Bitmap.CompressFormat.PNG));
        ImageView view = (ImageView) shown.findViewById(R.id.detail_imageViews);
        // Height 6 shows the viewer decoded the file itself.
        assertEquals(6, ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight());

        ImageViewActivity broken = viewer(write("b.jpg", null));
        ImageView empty = (ImageView) broken.findViewById(R.id.detail_imageViews);
        // An undecodable file is expected to leave a BitmapDrawable that holds no bitmap, not a
        // crash.
        assertNull(((BitmapDrawable) empty.getDrawable()).getBitmap());
    }

    @Test
    public void shareWritesTheImageAndOffersIt() throws IOException {
        ImageViewActivity activity = viewer(write("a.jpg", Bitmap.CompressFormat.JPEG));
        activity.findViewById(R.id.save_and_shareBtn).performClick();

        // Exactly one file is expected in the copy folder, so the test reads the copy's name from
        // the listing instead of assuming it.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "statusDownloder").listFiles();
        assertEquals(1, saved.length);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(saved[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // A size above zero rules out an empty file left behind by a failed write.
        assertTrue(Files.size(saved[0].toPath()) > 0);
    }

    @Test
    public void shareWithoutImageSharesNothing() throws IOException {
        ImageViewActivity activity = viewer(write("b.jpg", null));
        activity.findViewById(R.id.save_and_shareBtn).performClick();

        // With no bitmap, sharing must not even create the folder, and it must start nothing.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "statusDownloder").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void setAsWallpaperHandsOnTheImageAtScreenSize() throws IOException {
        // Android requires SET_WALLPAPER to set a wallpaper, so the permission is granted before
        // the click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SET_WALLPAPER);
        ImageViewActivity activity = viewer(write("a.png", Bitmap.CompressFormat.PNG));
        activity.findViewById(R.id.set_wallpaper).performClick();

        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
        // The shadow keeps the last bitmap set for the system wallpaper. The 8x6 image is expected
        // to arrive scaled to exactly the screen's pixel size.
        Bitmap wallpaper = shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(screen.widthPixels, wallpaper.getWidth());
        assertEquals(screen.heightPixels, wallpaper.getHeight());
        assertEquals("Wallpaper_Activity has been set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backGoesToFirstActivity() throws IOException {
        ImageViewActivity activity = viewer(write("a.png", Bitmap.CompressFormat.PNG));
        // Back is expected both to finish the viewer and to start FirstActivity explicitly.
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertEquals(FirstActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Checks letter case, a name that is only the extension without a dot, and the .nomedia
     * dot-file.
     */
    @Test
    public void fileFilterRules() {
        assertTrue(StatusFileFilter.isImageFile("a.jpg"));
        assertTrue(StatusFileFilter.isImageFile("a.JPEG"));
        assertTrue(StatusFileFilter.isImageFile("a.Png"));
        assertFalse(StatusFileFilter.isImageFile("a.mp4"));
        assertFalse(StatusFileFilter.isImageFile(".nomedia"));
        assertFalse(StatusFileFilter.isImageFile("jpg"));
        assertTrue(StatusFileFilter.isVideoFile("v.MP4"));
        assertFalse(StatusFileFilter.isVideoFile("v.jpg"));
        assertFalse(StatusFileFilter.isVideoFile(".nomedia"));
    }
}
