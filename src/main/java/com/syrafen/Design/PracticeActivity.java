/*
 * Pages through every question from DBPractice in a ViewPager with a tab strip. The user moves
 * with first, previous, next and last buttons and can reveal the answer for the current page. The
 * question list is loaded once in onCreate and backs both the pager adapter and the answer lookup.
 * Button visibility is set by next() and previous(). The pager's scroll listener calls next() with
 * the current position, so visibility settles on the page actually shown, and scrolling also
 * clears the revealed answer.
 */
package com.syrafen.Design;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.syrafen.Adapter.PracticePagerAdapter;
import com.syrafen.Bean.BeanPractice;
import com.syrafen.DBHelper.DBPractice;
import com.syrafen.DBHelper.DB_MarkRev;
import com.syrafen.Fragments.PracticeFragment;
import com.syrafen.R;

import java.util.ArrayList;

//Activity for display practice questions in pager to select options as answer.
public class PracticeActivity extends AppCompatActivity  {

    static ViewPager pager;
    Button showAnswerButton;
    DBPractice practiceDb;
    Button previousButton;
    Button nextButton;
    Button lastButton;
    Button firstButton;
    /**
     * Loaded once in onCreate. Its order matches the pager positions, so index i is the question
     * on page i.
     */
    public static ArrayList<BeanPractice> arrayque;
    BeanPractice currentQuestion;
    TextView answerText;
    DB_MarkRev markRevDb;
    static FragmentManager fragmentManager;


    /**
     * Sets button visibility for the given page: first and previous hide on page 0, and next and
     * last hide on the final page. With 10 questions, next(9) hides next and last and shows first
     * and previous.
     */
    public void next(int pageNumber) {
        if (pageNumber == 0) {
            previousButton.setVisibility(View.INVISIBLE);
            firstButton.setVisibility(View.INVISIBLE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
            firstButton.setVisibility(View.VISIBLE);
        }
        if (pageNumber == arrayque.size() - 1) {
            nextButton.setVisibility(View.INVISIBLE);
            lastButton.setVisibility(View.INVISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            lastButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // On the first page this defers to the default back handling; on any other page the
        // activity finishes directly.
        if (pager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Practice");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) { actionBar.setDisplayHomeAsUpEnabled(true); }
        fragmentManager = getSupportFragmentManager();
        answerText = findViewById(R.id.practice_fragment_tv_answer);
        showAnswerButton = findViewById(R.id.practice_btn_showAnswer);
        previousButton = findViewById(R.id.practice_btn_previous);
        nextButton = findViewById(R.id.practice_btn_next);
        firstButton = findViewById(R.id.practice_btn_first);
        lastButton = findViewById(R.id.practice_btn_last);
        pager = findViewById(R.id.practice_pager);
        currentQuestion = new BeanPractice();
        practiceDb = new DBPractice(this);
        markRevDb = new DB_MarkRev(this);
        arrayque = practiceDb.selectAllQuestion();
        // Built from arrayque, so the adapter and the answer lookup index the same list.
        mPagerAdapter = new PracticePagerAdapter(getSupportFragmentManager(), arrayque);
        pager.setAdapter(mPagerAdapter);
        mPagerAdapter.notifyDataSetChanged();
        PagerSlidingTabStrip indicator = findViewById(R.id.practice_tabs);
        indicator.setViewPager(pager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Clears the revealed answer whenever the page moves, so an answer shown for one
                // question is wiped when paging away.
                answerText.setText("");
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current index plus one, which previous() treats as a 1-based page. On
                // page 1 it passes 2, so previous() hides first and previous as the pager goes to
                // page 0.
                previous(pager.getCurrentItem() + 1);
                pager.setCurrentItem(pager.getCurrentItem() - 1);
            }
        });
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // previous(0) shows first and previous, then the scroll listener's next(0) hides
                // them once the pager reaches page 0.
                previous(0);
                pager.setCurrentItem(0);
            }
        });
        lastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next(arrayque.size() - 1);
                pager.setCurrentItem(arrayque.size() - 1);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Updates the buttons for the target page before moving; the scroll listener then
                // sets them again for the actual position.
                next(pager.getCurrentItem() + 1);
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
        showAnswerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int questionID  = arrayque.get(pager.getCurrentItem()).getQuestionID();
                currentQuestion = practiceDb.selectQuestionByID(questionID);
                answerText.setText(currentQuestion.getAnswer());
                // Asks the adapter for the fragment at the current position and casts it, so the
                // adapter must hold PracticeFragment items.
                PracticeFragment fragment = (PracticeFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
                fragment.trueOption();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called on every scroll frame, so button visibility follows the position being
                // scrolled through.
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
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = false;
        switch (item.getItemId()) {
            case android.R.id.home: finish(); retVal = true; break;
            default: retVal = super.onOptionsItemSelected(item); break;
        }
        return retVal;
    }

    /**
     * Takes a 1-based page number. Values above 1 show next and last. A value of 2, meaning the
     * target is page 0, hides first and previous; any other value shows them.
     */
    public void previous(int pageNumber) {
        if (pageNumber > 1) {
            nextButton.setVisibility(View.VISIBLE);
            lastButton.setVisibility(View.VISIBLE);
        }
        if (pageNumber - 1 == 1) {
            previousButton.setVisibility(View.INVISIBLE);
            firstButton.setVisibility(View.INVISIBLE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
            firstButton.setVisibility(View.VISIBLE);
        }
    }

    private PagerAdapter mPagerAdapter;


}
