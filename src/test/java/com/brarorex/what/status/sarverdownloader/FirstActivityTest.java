/*
 * Runs FirstActivity through create, start and resume, then checks what onCreate set up: the
 * pager's page count and titles, the fragment on each page, and that the notification service was
 * asked to start.
 */
package com.brarorex.what.status.sarverdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.brarorex.what.status.sarverdownloader.ImageView.ImageListFragment;
import com.brarorex.what.status.sarverdownloader.NotificationService.MyService;
import com.brarorex.what.status.sarverdownloader.VideoView.VideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    @Test
    public void startsWithBothPagesAndTheService() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();

        ViewPager viewPager = (ViewPager) activity.findViewById(R.id.viewPager);
        assertEquals(2, viewPager.getAdapter().getCount());
        // These strings are what R.string.images and R.string.videos resolve to in the test
        // configuration.
        assertEquals("Images", viewPager.getAdapter().getPageTitle(0));
        assertEquals("Videos", viewPager.getAdapter().getPageTitle(1));
        // With two pages and ViewPager keeping one page on each side by default, both fragments
        // exist after setup, listed in the order the pager added them.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof ImageListFragment);
        assertTrue(pages.get(1) instanceof VideoFragment);

        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedService removes and returns the earliest recorded start, so this checks
        // the first service requested.
        assertEquals(MyService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
