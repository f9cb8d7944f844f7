/*
 * Checks through Robolectric that the manifest makes MainActivity the launcher and that each of
 * its three buttons starts the expected screen.
 */
package com.syrafen;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.syrafen.Design.MainActivity;
import com.syrafen.Design.MarkForRevActivity;
import com.syrafen.Design.PracticeActivity;
import com.syrafen.Design.RecyclerTestDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The launcher opens, and its three buttons open Practice, Tests and Revision. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launcherOpensTheThreeAreas() {
        // Restricting the launcher query to this package means the resolved activity can only come
        // from this app's manifest.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.syrafen");
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, PackageManager.MATCH_ALL);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);

        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        int[] buttons = {R.id.main_btn_practice, R.id.main_btn_test, R.id.main_btn_revision};
        Class<?>[] screens = {PracticeActivity.class, RecyclerTestDetailActivity.class, MarkForRevActivity.class};
        // The two arrays are paired by index; getNextStartedActivity removes and returns the
        // oldest recorded intent, so reading it right after each click checks that click alone.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
