/*
 * Seeds two JPEGs of different sizes, a short .mp4 and an empty .nomedia file, then builds
 * FirstActivity. It walks each page's grid, printing the item count and, for each laid-out child,
 * either the decoded image size or the video preview's Uri, and finally the first started service.
 * It asserts nothing, so it fails only on an exception, such as a failed cast when a page's root
 * view is not a RecyclerView.
 */
package com.brarorex.what.status.sarverdownloader;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Starts the app under Robolectric over a statuses folder of sample files and prints what the
 * main screen lists. Run by name only (mvn test -Dtest=StartApp); not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        int[] colors = {0xffcc3333, 0xff3366cc};
        for (int i = 0; i < colors.length; i++) {
            // 40 + 20 * i gives widths 40 and 60 at a height of 30, so the printout tells sample0
            // and sample1 apart.
            Bitmap bitmap = Bitmap.createBitmap(40 + 20 * i, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            try (FileOutputStream out = new FileOutputStream(new File(statuses, "sample" + i + ".jpg"))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // Only the .mp4 name matters for listing; these bytes are what the video preview is
        // pointed at.
        Files.write(new File(statuses, "sample.mp4").toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Written empty so the printout shows that the file is not listed.
        Files.write(new File(statuses, ".nomedia").toPath(), new byte[0]);
        // list returns names in no fixed order.
        System.out.println("Statuses folder " + statuses + ": " + String.join(", ", statuses.list()));

        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Title: " + activity.getTitle());
        System.out.println("Button: " + ((Button) activity.findViewById(R.id.savedVideosBtn)).getText());
        ViewPager viewPager = (ViewPager) activity.findViewById(R.id.viewPager);
        for (int page = 0; page < viewPager.getAdapter().getCount(); page++) {
            // Indexes fragments by page number, which relies on the pager having created both
            // pages during setup.
            RecyclerView grid = (RecyclerView) activity.getSupportFragmentManager().getFragments().get(page).getView();
            System.out.println("Page \"" + viewPager.getAdapter().getPageTitle(page) + "\": "
                    + grid.getAdapter().getItemCount() + " item(s)");
            // getChildCount counts only laid-out children, which can be fewer than getItemCount
            // when the grid is taller than the screen.
            for (int i = 0; i < grid.getChildCount(); i++) {
                View item = grid.getChildAt(i);
                ImageView image = (ImageView) item.findViewById(R.id.statusItem_imageView);
                VideoView video = (VideoView) item.findViewById(R.id.statusItem_videoView);
                // A missing image view is taken to mean a video item; if an item had neither view,
                // the video branch would throw.
                if (image != null) {
                    Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
                    System.out.println("  image " + shown.getWidth() + "x" + shown.getHeight());
                } else {
                    System.out.println("  video preview " + shadowOf(video).getVideoURIString());
                }
            }
        }
        System.out.println("Started service: "
                + shadowOf(activity.getApplication()).getNextStartedService().getComponent().getShortClassName());
    }
}
