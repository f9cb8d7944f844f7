/*
 * Exercises the test workflow end to end under Robolectric: creating a test through
 * DialogTestActivity, taking it in TestActivity, ending it into ResultActivity, listing, deleting
 * and reopening saved tests, and reviewing or retaking them. Helpers drive the dialog, start
 * TestActivity from the intent it would receive, and locate a question's page through the static
 * TestActivity.arrayTest. The tables are queried directly through DBPractice to check what was
 * stored. arrayTest and tstID hold the most recently started test, so helpers that read them must
 * run after that test's activity is set up.
 */
package com.syrafen;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syrafen.DBHelper.DBPractice;
import com.syrafen.Design.DeleteActivity;
import com.syrafen.Design.DialogRetestActivity;
import com.syrafen.Design.DialogTestActivity;
import com.syrafen.Design.RecyclerTestDetailActivity;
import com.syrafen.Design.ResultActivity;
import com.syrafen.Design.TestActivity;
import com.syrafen.Fragments.TestFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tests are created, taken, ended, listed, deleted, reviewed and retaken. */
@RunWith(RobolectricTestRunner.class)
public class TestJobsTest {

    /**
     * Indexed like the letters of the true option, so 0 is A and 3 is D.
     */
    static final int[] OPTIONS = {R.id.test_fragment_rb_A, R.id.test_fragment_rb_B, R.id.test_fragment_rb_C, R.id.test_fragment_rb_D};

    DBPractice db = new DBPractice(RuntimeEnvironment.getApplication());

    /** The first column of the first row, or null when there is none. */
    String value(String sql, Object... args) {
        // rawQuery takes string arguments, so each value, numbers included, is turned into text
        // first.
        String[] params = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            params[i] = String.valueOf(args[i]);
        }
        Cursor c = db.getReadableDatabase().rawQuery(sql, params);
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return value;
    }

    static DialogTestActivity createDialog(String name, String count) {
        // Returning the dialog lets callers read field errors, check isFinishing, or take the
        // intent it started after a valid OK.
        DialogTestActivity dialog = Robolectric.setupActivity(DialogTestActivity.class);
        ((EditText) dialog.findViewById(R.id.dialog_ed_Name)).setText(name);
        ((EditText) dialog.findViewById(R.id.dialog_ed_NoOfQ)).setText(count);
        dialog.findViewById(R.id.dialog_btn_OK).performClick();
        return dialog;
    }

    static TestActivity start(Intent intent) {
        // setup runs create, start and resume, so the activity reads the intent's extras and
        // builds its pages before the caller touches it.
        return Robolectric.buildActivity(TestActivity.class, intent).setup().get();
    }

    /** Creates a test through the dialog and starts it as the dialog does. */
    static TestActivity newTest(String name, int count) {
        return start(shadowOf(createDialog(name, "" + count)).getNextStartedActivity());
    }

    /**
     * Builds the intent the saved-test screens would send: From picks the mode, and TstId is the
     * saved test's ID, looked up by name and passed as text.
     */
    TestActivity open(String from, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class);
        intent.putExtra("From", from);
        intent.putExtra("TstName", name);
        intent.putExtra("TstId", value("select TestID from MST_Test where TestName=?", name));
        return start(intent);
    }

    View page(TestActivity test, int questionID) {
        // Maps a question ID to its pager position by scanning arrayTest, the list the pager
        // shows; an ID absent from the list runs past its end and throws.
        int position = 0;
        while (TestActivity.arrayTest.get(position).getQuestionID() != questionID) {
            position++;
        }
        ViewPager pager = test.findViewById(R.id.test_pager);
        pager.setCurrentItem(position);
        return ((TestFragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    int trueOption(int position) {
        // Turns the stored letter into an option index, for example "C" gives 'C' - 'A' = 2.
        return TestActivity.arrayTest.get(position).getTrueOption().charAt(0) - 'A';
    }

    void answer(TestActivity test, int questionID, int option) {
        page(test, questionID).findViewById(OPTIONS[option]).performClick();
    }

    boolean shows(View page, int option, int drawable) {
        // Drawables loaded from one resource share a ConstantState, so an identity match tells
        // which border the option currently wears.
        Drawable.ConstantState expected = page.getResources().getDrawable(drawable).getConstantState();
        return page.findViewById(OPTIONS[option]).getBackground().getConstantState() == expected;
    }

    String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void withNoTestTheListAsksForOneAndTheMenuOpensTheDialog() {
        // With no saved test the list shows a toast and opens the create dialog by itself, and the
        // menu item opens it again.
        RecyclerTestDetailActivity list = Robolectric.setupActivity(RecyclerTestDetailActivity.class);
        assertEquals("Create New Test", ShadowToast.getTextOfLatestToast());
        assertEquals(DialogTestActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        shadowOf(list).clickMenuItem(R.id.menu_test);
        assertEquals(DialogTestActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theListShowsSavedTestsNewestFirst() {
        newTest("One", 3);
        newTest("Two", 2);
        // tstID still holds the second test's ID, so only Two gets 2 attempts and 1 correct; its
        // row shows incorrect as 2 - 1 = 1 and is listed above One.
        db.updateResult(TestActivity.tstID, 2, 1);
        RecyclerTestDetailActivity activity = Robolectric.setupActivity(RecyclerTestDetailActivity.class);
        ListView list = activity.findViewById(R.id.display_lst);
        assertEquals(2, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("Two(2)", text(newest, R.id.testDetail_tv_name));
        assertEquals(new SimpleDateFormat("dd-MM-yy").format(new Date()), text(newest, R.id.testDetail_tv_date));
        assertEquals("Attempt : 2", text(newest, R.id.testDetail_tv_attempt));
        assertEquals("Correct : 1", text(newest, R.id.testDetail_tv_correct));
        assertEquals("Incorrect : 1", text(newest, R.id.testDetail_tv_Incorrect));
        assertEquals("One(3)", text(list.getAdapter().getView(1, null, list), R.id.testDetail_tv_name));
    }

    @Test
    public void theCreateDialogRefusesBadInput() {
        // Each rejected input only sets an error on its field: an empty name, an empty count, 13
        // questions with 12 available, or 0. Nothing is saved, as the empty table shows.
        assertEquals("Enter Test Name", ((EditText) createDialog("", "3").findViewById(R.id.dialog_ed_Name)).getError().toString());
        assertEquals("Enter value", ((EditText) createDialog("A", "").findViewById(R.id.dialog_ed_NoOfQ)).getError().toString());
        assertEquals("Enter No. of Questions Less than12 ", ((EditText) createDialog("A", "13").findViewById(R.id.dialog_ed_NoOfQ)).getError().toString());
        assertEquals("Enter No. of Question", ((EditText) createDialog("A", "0").findViewById(R.id.dialog_ed_NoOfQ)).getError().toString());
        assertNull(value("select TestID from MST_Test"));

        // Twelve is accepted: the dialog saves the test, finishes and starts TestActivity in
        // newtest mode with the count as que_no. Reusing the name is refused and keeps the dialog
        // open.
        DialogTestActivity good = createDialog("A", "12");
        assertTrue(good.isFinishing());
        assertEquals("12", value("select TotalQuestion from MST_Test where TestName='A'"));
        Intent started = shadowOf(good).getNextStartedActivity();
        assertEquals("newtest", started.getStringExtra("From"));
        assertEquals(12, started.getIntExtra("que_no", 0));

        DialogTestActivity taken = createDialog("A", "2");
        assertEquals("Test Name Already Exist", ((EditText) taken.findViewById(R.id.dialog_ed_Name)).getError().toString());
        assertFalse(taken.isFinishing());
    }

    @Test
    public void aNewTestIsTakenEndedAndScored() {
        TestActivity test = newTest("One", 3);
        HashSet<Integer> drawn = new HashSet<>();
        // The set size confirms the three drawn questions are distinct, matching the three rows
        // stored for the test.
        for (int i = 0; i < 3; i++) {
            drawn.add(TestActivity.arrayTest.get(i).getQuestionID());
        }
        assertEquals(3, drawn.size());
        assertEquals("3", value("select count(*) from MST_TestWiseQuestion where TestID=?", TestActivity.tstID));

        int right = TestActivity.arrayTest.get(0).getQuestionID();
        int wrong = TestActivity.arrayTest.get(1).getQuestionID();
        int trueOption = trueOption(0);
        // Adding one modulo four always lands on another option; for example, a true D at index 3
        // gives (3 + 1) % 4 = 0, which is A.
        int wrongOption = (trueOption(1) + 1) % 4;
        answer(test, right, trueOption);
        answer(test, wrong, wrongOption);
        // While the test runs, a choice only shows the blue border, yet the row already stores the
        // letter and whether it was right.
        assertTrue(shows(page(test, wrong), wrongOption, R.drawable.border_blue));
        assertEquals("" + (char) ('A' + trueOption), value("select AnswerStatus from MST_TestWiseQuestion where QuestionID=?", right));
        assertEquals("1", value("select IsCorrect from MST_TestWiseQuestion where QuestionID=?", right));
        assertEquals("0", value("select IsCorrect from MST_TestWiseQuestion where QuestionID=?", wrong));

        test.findViewById(R.id.test_btn_endTest).performClick();
        assertTrue(test.isFinishing());
        // Ending finishes the test screen and stores 2 attempts and 1 correct; the result screen
        // counts the unanswered third question in the total of 3 but not in the 1 incorrect.
        assertEquals("2", value("select TotalAttempt from MST_Test where TestName='One'"));
        assertEquals("1", value("select TotalCorrect from MST_Test where TestName='One'"));
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, shadowOf(test).getNextStartedActivity()).setup().get();
        View screen = result.getWindow().getDecorView();
        assertEquals("3", text(screen, R.id.result_tv_total));
        assertEquals("2", text(screen, R.id.result_tv_Attempt));
        assertEquals("1", text(screen, R.id.result_tv_Correct));
        assertEquals("1", text(screen, R.id.result_tv_Incorrect));
        result.findViewById(R.id.result_btn_ok).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void deleteAsksFirstAndOnlyOkDeletes() {
        newTest("One", 3);
        RecyclerTestDetailActivity activity = Robolectric.setupActivity(RecyclerTestDetailActivity.class);
        ListView list = activity.findViewById(R.id.display_lst);
        View delete = list.getAdapter().getView(0, null, list).findViewById(R.id.testDetail_iv_delete);

        delete.performClick();
        // Idling the main looper runs the work posted by the dialog's click before the count is
        // read; Cancel keeps the row, while OK removes both it and the saved test.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());

        delete.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm Delete", shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
        assertNull(value("select TestID from MST_Test"));
    }

    @Test
    public void aSavedTestOpensTheRetestDialog() {
        newTest("One", 3);
        RecyclerTestDetailActivity activity = Robolectric.setupActivity(RecyclerTestDetailActivity.class);
        ListView list = activity.findViewById(R.id.display_lst);
        // Tapping a saved row opens the retest dialog for that test, whose Review button starts
        // the review with the saved ID as text and closes the dialog.
        list.getAdapter().getView(0, null, list).findViewById(R.id.testlist_ll_main).performClick();
        DialogRetestActivity dialog = Robolectric.buildActivity(DialogRetestActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Test - One", dialog.getTitle().toString());

        dialog.findViewById(R.id.retest_btn_review).performClick();
        Intent review = shadowOf(dialog).getNextStartedActivity();
        assertEquals("Review", review.getStringExtra("From"));
        assertEquals(value("select TestID from MST_Test"), review.getStringExtra("TstId"));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void reviewShowsEachTestsOwnAnswers() {
        // Question 1's true option is B; both tests hold every question.
        answer(newTest("One", 12), 1, 0);
        answer(newTest("Two", 12), 1, 2);

        // Opened for review, the End button is hidden; each test shows its own stored choice in
        // red beside the true option B in green, and untouched options keep the plain border.
        TestActivity two = open("Review", "Two");
        assertEquals(View.INVISIBLE, two.findViewById(R.id.test_btn_endTest).getVisibility());
        View question = page(two, 1);
        assertTrue(shows(question, 2, R.drawable.border_red));
        assertTrue(shows(question, 1, R.drawable.border_green));
        assertTrue(shows(question, 0, R.drawable.boarder));

        assertTrue(shows(page(open("Review", "One"), 1), 0, R.drawable.border_red));
    }

    @Test
    public void retestClearsTheAnswersAndStoresNewTotals() {
        TestActivity first = newTest("One", 2);
        int questionID = TestActivity.arrayTest.get(0).getQuestionID();
        // The first run answers one question; opening in Retest mode then wipes every IsAttempt
        // flag and the stored total, and resets the answer status to f before new answers are
        // scored.
        answer(first, questionID, 0);
        first.findViewById(R.id.test_btn_endTest).performClick();

        TestActivity retest = open("Retest", "One");
        assertEquals("0", value("select sum(IsAttempt) from MST_TestWiseQuestion"));
        assertEquals("0", value("select TotalAttempt from MST_Test"));
        assertEquals("f", TestActivity.arrayTest.get(0).getAnsStatus());

        answer(retest, questionID, trueOption(0));
        answer(retest, TestActivity.arrayTest.get(1).getQuestionID(), (trueOption(1) + 1) % 4);
        retest.findViewById(R.id.test_btn_endTest).performClick();
        assertEquals("2", value("select TotalAttempt from MST_Test"));
        assertEquals("1", value("select TotalCorrect from MST_Test"));
    }

    /**
     * Starting DeleteActivity on its own must give it the title Confirm.
     */
    @Test
    public void deleteActivityOpensTitledConfirm() {
        assertEquals("Confirm", Robolectric.setupActivity(DeleteActivity.class).getTitle().toString());
    }
}
