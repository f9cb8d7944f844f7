/*
 * Walks every page of a question pager and, for each of the four options, checks that layout gave
 * it its full text height, that it can be scrolled into view without clipping, and that the last
 * option takes a tap. Practice uses its own activity, while the test screen comes from a
 * twelve-question test made through TestJobsTest.newTest, so every question gets a page.
 */
package com.syrafen;

import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.syrafen.Design.PracticeActivity;
import com.syrafen.Design.TestActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On Robolectric's default screen (320x470dp) every option of every page can be scrolled to, whole, and tapped. */
@RunWith(RobolectricTestRunner.class)
public class SmallScreenTest {

    void everyOptionScrollsIntoViewWhole(ViewPager pager, int... options) {
        for (int position = 0; position < pager.getAdapter().getCount(); position++) {
            // Jumping without animation means one looper idle is enough for the page to exist and
            // be laid out.
            pager.setCurrentItem(position, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View page = ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
            for (int id : options) {
                RadioButton option = page.findViewById(id);
                int height = option.getHeight();
                // Remeasuring at the laid-out width with unbounded height gives the height the
                // text wants; if layout had squeezed the option, the two heights differ.
                option.measure(View.MeasureSpec.makeMeasureSpec(option.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                assertEquals("page " + position, option.getMeasuredHeight(), height);
                // With immediate set, the request asks the enclosing views to scroll the whole
                // option on screen at once, and the visible rect must then span its full height.
                option.requestRectangleOnScreen(new Rect(0, 0, option.getWidth(), height), true);
                Rect shown = new Rect();
                assertTrue("page " + position, option.getGlobalVisibleRect(shown) && shown.height() == height);
            }
            page.findViewById(options[3]).performClick();
            assertTrue(((RadioButton) page.findViewById(options[3])).isChecked());
        }
    }

    @Test
    public void practicePages() {
        PracticeActivity activity = Robolectric.setupActivity(PracticeActivity.class);
        everyOptionScrollsIntoViewWhole(activity.findViewById(R.id.practice_pager),
                R.id.practice_fragment_rb_A, R.id.practice_fragment_rb_B, R.id.practice_fragment_rb_C, R.id.practice_fragment_rb_D);
    }

    @Test
    public void testPages() {
        TestActivity test = TestJobsTest.newTest("One", 12);
        everyOptionScrollsIntoViewWhole(test.findViewById(R.id.test_pager),
                R.id.test_fragment_rb_A, R.id.test_fragment_rb_B, R.id.test_fragment_rb_C, R.id.test_fragment_rb_D);
    }
}
