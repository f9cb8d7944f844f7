/*
 * Drives PracticeActivity under Robolectric: helpers move the pager, wait for its scroll to finish
 * and read a page's fragment view. The tests then check which navigation buttons are visible,
 * option tints after a wrong and then a right choice, the shown answer, and the Favourite flag
 * stored in MST_Question. Every check that follows a scroll or a click goes through settle,
 * because the pager animates and the page it lands on is not in place until the queued work has
 * run.
 */
package com.syrafen;

import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.syrafen.DBHelper.DBPractice;
import com.syrafen.Design.PracticeActivity;
import com.syrafen.Fragments.PracticeFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing, answering, showing the answer and marking in Practice. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    PracticeActivity activity;
    ViewPager pager;

    @Before
    public void open() {
        activity = Robolectric.setupActivity(PracticeActivity.class);
        pager = activity.findViewById(R.id.practice_pager);
    }

    /** Lets the pager's smooth scroll run to its end, as the frames of a device would. */
    void settle() {
        // Advancing the main looper by a second runs the animation callbacks queued by the smooth
        // scroll; computeScroll then applies the scroller's final offset to the pager.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
    }

    View page(int position) {
        pager.setCurrentItem(position);
        settle();
        // Asking the adapter for the fragment at the position, after the pager has settled there,
        // yields the page whose view the assertions read.
        return ((PracticeFragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /**
     * Returns how many of the given views are VISIBLE, so 0 means every one is hidden and the
     * argument count means all are shown.
     */
    int visible(int... ids) {
        int count = 0;
        for (int id : ids) {
            count += activity.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return count;
    }

    int tint(View page, int option) {
        return ((RadioButton) page.findViewById(option)).getButtonTintList().getDefaultColor();
    }

    int favourite(int questionID) {
        // A new helper reads the stored flag straight from the table; the question ID must exist,
        // since moveToFirst on an empty cursor leaves getInt with no row to read.
        Cursor c = new DBPractice(activity).getReadableDatabase()
                .rawQuery("select Favourite from MST_Question where QuestionID=?", new String[]{"" + questionID});
        c.moveToFirst();
        return c.getInt(0);
    }

    @Test
    public void browseEveryQuestionAndHideTheButtonsAtTheEnds() {
        assertEquals(12, pager.getAdapter().getCount());
        View first = page(0);
        assertEquals("Q.1 of 12", ((TextView) first.findViewById(R.id.practice_fragment_tv_id)).getText().toString());
        assertEquals("How many days are there in a leap year?", ((TextView) first.findViewById(R.id.practice_fragment_tv_que)).getText().toString());
        assertEquals("366", ((RadioButton) first.findViewById(R.id.practice_fragment_rb_B)).getText().toString());
        // On the first page First and Previous are hidden while Next and Last show; a middle page
        // shows all four and the last page shows the mirror image.
        assertEquals(0, visible(R.id.practice_btn_first, R.id.practice_btn_previous));
        assertEquals(2, visible(R.id.practice_btn_next, R.id.practice_btn_last));

        click(R.id.practice_btn_next);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(4, visible(R.id.practice_btn_first, R.id.practice_btn_previous, R.id.practice_btn_next, R.id.practice_btn_last));

        click(R.id.practice_btn_last);
        assertEquals(11, pager.getCurrentItem());
        assertEquals(2, visible(R.id.practice_btn_first, R.id.practice_btn_previous));
        assertEquals(0, visible(R.id.practice_btn_next, R.id.practice_btn_last));

        click(R.id.practice_btn_previous);
        assertEquals(10, pager.getCurrentItem());
        assertEquals(2, visible(R.id.practice_btn_next, R.id.practice_btn_last));

        click(R.id.practice_btn_first);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, visible(R.id.practice_btn_first, R.id.practice_btn_previous));
    }

    @Test
    public void aRightChoiceTurnsGreenAndLocksTheOthersAWrongOneTurnsRed() {
        View first = page(0);
        // A wrong choice only turns red and leaves the other options enabled for another try; the
        // right one then turns green, resets the earlier wrong option to colorPrimary and disables
        // the rest.
        first.findViewById(R.id.practice_fragment_rb_A).performClick();
        assertEquals(activity.getResources().getColor(R.color.red), tint(first, R.id.practice_fragment_rb_A));
        assertTrue(first.findViewById(R.id.practice_fragment_rb_C).isEnabled());

        first.findViewById(R.id.practice_fragment_rb_B).performClick();
        assertEquals(activity.getResources().getColor(R.color.green), tint(first, R.id.practice_fragment_rb_B));
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), tint(first, R.id.practice_fragment_rb_A));
        assertFalse(first.findViewById(R.id.practice_fragment_rb_A).isEnabled());
        assertFalse(first.findViewById(R.id.practice_fragment_rb_C).isEnabled());
        assertFalse(first.findViewById(R.id.practice_fragment_rb_D).isEnabled());
    }

    @Test
    public void showAnswerMarksTheTrueOptionAndAScrollClearsIt() {
        View second = page(1);
        // The Show Answer button and the answer text sit in the activity rather than in a page;
        // moving the pager to another page empties that text.
        Button showAnswer = activity.findViewById(R.id.practice_btn_showAnswer);
        TextView answer = activity.findViewById(R.id.practice_fragment_tv_answer);
        showAnswer.performClick();
        assertEquals("Mercury", answer.getText().toString());
        assertTrue(((RadioButton) second.findViewById(R.id.practice_fragment_rb_A)).isChecked());
        assertEquals(activity.getResources().getColor(R.color.green), tint(second, R.id.practice_fragment_rb_A));

        page(2);
        assertEquals("", answer.getText().toString());
    }

    @Test
    public void theMarkImageTogglesFavourite() {
        ImageView mark = page(0).findViewById(R.id.practice_fragment_img_rev);
        // Each tap flips the Favourite column between 1 and 0 and sets the image tag to Dark or
        // Light followed by the question ID.
        mark.performClick();
        assertEquals(1, favourite(1));
        assertEquals("Dark=1", mark.getTag());
        mark.performClick();
        assertEquals(0, favourite(1));
        assertEquals("Light=1", mark.getTag());
    }
}
