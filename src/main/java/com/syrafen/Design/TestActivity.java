/*
 * Runs a paged multiple-choice test. onCreate reads the intent extras and zeroes the TestFragment
 * counters. It then loads the question list by the "From" mode: review, retest or a new random
 * test. That list goes into a TestPagerAdapter with a tab strip. The four navigation buttons and
 * the page-scroll listener all call next() or previous(), which show or hide those buttons around
 * the first and last pages. End Test reads the totals back from DBPractice, saves them as the
 * result and opens ResultActivity with the counts. The public static fields keep the current
 * test's details readable from other classes without an instance.
 */
package com.syrafen.Design;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.astuetz.PagerSlidingTabStrip;
import com.syrafen.Adapter.TestPagerAdapter;
import com.syrafen.Bean.BeanPractice;
import com.syrafen.Bean.BeanTest;
import com.syrafen.DBHelper.DBPractice;
import com.syrafen.DBHelper.DBTestDetail;
import com.syrafen.Fragments.TestFragment;
import com.syrafen.R;

import java.util.ArrayList;

public class TestActivity extends AppCompatActivity {

    TestPagerAdapter pagerAdapter;



    /**
     * Static, so these values outlive any one activity instance; onCreate overwrites them on every
     * launch.
     */
    public static String strFrom = "", strChoice = "", tstDate = "", tstName = "";
    public static int tstID = 0;
    /**
     * Taken from the "que_no" extra, defaulting to 0; navigation and the result total use
     * arrayTest.size() instead.
     */
    public static int TotalQue;
    public static ArrayList<BeanPractice> arrayTest;

    Button endTestButton;
    Button previousButton;
    Button nextButton;
    Button firstButton;
    Button lastButton;
    DBPractice dbPractice;
    BeanTest testBean;
    DBTestDetail dbTestDetail;

    private ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Test - " + getIntent().getStringExtra("TstName"));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The static counters would otherwise keep values from an earlier test, so they are zeroed
        // before the new test loads.
        TestFragment.attempt = 0;
        TestFragment.correct = 0;
        TestActivity.tstID = 0;
        TotalQue = getIntent().getIntExtra("que_no", 0);
        endTestButton = findViewById(R.id.test_btn_endTest);
        previousButton = findViewById(R.id.test_btn_previous);
        nextButton = findViewById(R.id.test_btn_next);
        firstButton = findViewById(R.id.test_btn_first);
        lastButton = findViewById(R.id.test_btn_last);
        mPager = findViewById(R.id.test_pager);
        testBean = new BeanTest();
        dbTestDetail = new DBTestDetail(TestActivity.this);

        dbPractice = new DBPractice(TestActivity.this);
        // Callers must always supply a "From" extra, since a null here would throw at the
        // equalsIgnoreCase call below; the comparison ignores case.
        strFrom = getIntent().getStringExtra("From");
        strChoice = getIntent().getStringExtra("choice");

        if (strFrom.equalsIgnoreCase("Review")) {
            tstName = getIntent().getStringExtra("TstName");
            // The ID arrives as a string extra; a missing or non-numeric value makes parseInt
            // throw.
            tstID = Integer.parseInt(getIntent().getStringExtra("TstId"));
            arrayTest = dbPractice.selectTestWiseQuestion(TestActivity.tstID);
            // Hiding End Test means a review never reaches the updateResult call in that button's
            // handler.
            endTestButton.setVisibility(View.INVISIBLE);
        } else if (strFrom.equalsIgnoreCase("Retest")) {
            tstName = getIntent().getStringExtra("TstName");
            tstID = Integer.parseInt(getIntent().getStringExtra("TstId"));
            // A retest reloads the stored question set for the same ID and resets its saved result
            // to 0 attempted and 0 correct before the user answers again.
            dbPractice.updateTestStatus(TestActivity.tstID);
            arrayTest = dbPractice.selectTestWiseQuestion(TestActivity.tstID);
            dbPractice.updateResult(TestActivity.tstID, 0, 0);
        } else {
            tstName = getIntent().getStringExtra("TstName");
            tstDate = getIntent().getStringExtra("TstDate");
            // Any other "From" value starts a new test: random questions are chosen for this name
            // and date, then the matching test ID is looked up.
            arrayTest = dbPractice.selectRandomQue(tstName, tstDate);
            tstID = dbPractice.getTestId(tstName, tstDate);
        }

        pagerAdapter = new TestPagerAdapter(getSupportFragmentManager(), arrayTest);
        mPager.setAdapter(pagerAdapter);

        PagerSlidingTabStrip tabsStrip = findViewById(R.id.test_tabs);
        tabsStrip.setViewPager(mPager);

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the 1-based number of the page being left. From index 1 it passes 2, and
                // since 2 - 1 == 1, previous() hides Previous and First as the pager lands on page
                // 0.
                previous(mPager.getCurrentItem() + 1);
                mPager.setCurrentItem(mPager.getCurrentItem() - 1);
            }
        });

        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previous(0);
                mPager.setCurrentItem(0);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the visibility for the target index before moving. With 10 questions,
                // pressing Next on index 8 passes 9 = size - 1, which hides Next and Last.
                next(mPager.getCurrentItem() + 1);
                mPager.setCurrentItem(mPager.getCurrentItem() + 1);
            }
        });

        lastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next(arrayTest.size() - 1);
                mPager.setCurrentItem(arrayTest.size() - 1);
            }
        });

        endTestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The totals come from the database for this test ID, not from in-memory counters,
                // and are saved before the results screen opens.
                int correct = dbPractice.getTotalCorrect(TestActivity.tstID);
                int attempt = dbPractice.getTotalAttempt(TestActivity.tstID);
                dbPractice.updateResult(TestActivity.tstID, attempt, correct);
                Intent intent = new Intent(TestActivity.this, ResultActivity.class);
                intent.putExtra("total", String.valueOf(arrayTest.size()));
                intent.putExtra("attempt", attempt + "");
                intent.putExtra("correct", correct + "");
                // Incorrect is derived: 8 attempted with 5 correct gives "3". Every count is sent
                // as a string, and finish() keeps Back on the results screen from returning here.
                intent.putExtra("incorrect", (attempt - correct) + "");
                startActivity(intent);
                finish();
            }
        });

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires repeatedly during swipes and programmatic page changes, passing the
                // left-most visible page. This re-evaluates the button visibility from the pager's
                // real position, so the buttons track swipes as well as clicks.
                next(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only on the first page does Back use the default handling; on any other page it finishes
        // directly, so Back never steps back through the questions.
        if (mPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    /**
     * Expects a 1-based page number: a value above 1 shows Next and Last, and exactly 2 hides
     * Previous and First.
     */
    public void previous(int pos) {
        if (pos > 1) {
            nextButton.setVisibility(View.VISIBLE);
            lastButton.setVisibility(View.VISIBLE);
        }

        if (pos - 1 == 1) {
            previousButton.setVisibility(View.INVISIBLE);
            firstButton.setVisibility(View.INVISIBLE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
            firstButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expects the 0-based target index. Index 0 hides Previous and First, and the last index hides
     * Next and Last; with a single question both pairs are hidden.
     */
    public void next(int pos) {
        if (pos == 0) {
            previousButton.setVisibility(View.INVISIBLE);
            firstButton.setVisibility(View.INVISIBLE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
            firstButton.setVisibility(View.VISIBLE);
        }

        if (pos == arrayTest.size() - 1) {
            nextButton.setVisibility(View.INVISIBLE);
            lastButton.setVisibility(View.INVISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            lastButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag;
        switch (item.getItemId()) {
            // The action-bar Up arrow closes the test the same way finish() does elsewhere.
            case android.R.id.home:
                finish();
                flag = true;
                break;

            default:
                flag = super.onOptionsItemSelected(item);
                break;

        }
        return flag;
    }
}
