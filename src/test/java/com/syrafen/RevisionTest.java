/*
 * Seeds two marks through DBPractice.updateRev before MarkForRevActivity starts, so the list reads
 * them when it is created. It then checks a row's number, question and answer text, and that
 * tapping the row's image removes both the row and the stored mark.
 */
package com.syrafen;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syrafen.DBHelper.DBPractice;
import com.syrafen.DBHelper.DB_MarkRev;
import com.syrafen.Design.MarkForRevActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The marked questions are listed, and a row's image unmarks its question. */
@RunWith(RobolectricTestRunner.class)
public class RevisionTest {

    String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void markedQuestionsAreListedAndTheImageUnmarksOne() {
        DBPractice practiceDb = new DBPractice(RuntimeEnvironment.getApplication());
        practiceDb.updateRev(1, 2);
        practiceDb.updateRev(1, 5);
        MarkForRevActivity activity = Robolectric.setupActivity(MarkForRevActivity.class);
        ListView list = activity.findViewById(R.id.markRev_lst);
        assertEquals(2, list.getAdapter().getCount());

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("2", text(row, R.id.markrev_tv_id));
        assertEquals("Which planet is closest to the Sun?", text(row, R.id.markRev_tv_que));
        assertEquals("Answer : Mercury", text(row, R.id.markRev_tv_ans));

        // After the tap the adapter already holds one row, question 5, which DB_MarkRev also
        // returns as its only entry, so the list and the table change together.
        row.findViewById(R.id.markRev_img_rev).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(5, new DB_MarkRev(activity).getAllData().get(0).getQuestionID());
        assertEquals("Answer : Six", text(list.getAdapter().getView(0, null, list), R.id.markRev_tv_ans));
    }
}
