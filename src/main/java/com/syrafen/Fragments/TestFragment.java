/*
 * Shows one multiple-choice question from the shared TestActivity.arrayTest list, picked by the
 * "page_position" argument, and its behaviour depends on the host activity's "From" intent extra.
 * In "newtest" or "Retest" mode, tapping an option highlights it, stores the letter and a 1/0
 * correctness flag on the shared question object, and writes both through
 * DBPractice.updateTestWiseQuestion under TestActivity.tstID. In "Review" mode no listeners are
 * attached; the stored answer is outlined red and the true option green. onCreateView calls
 * initViews before showQuestion, because showQuestion writes into the views that initViews looks
 * up.
 */
package com.syrafen.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syrafen.Bean.BeanPractice;
import com.syrafen.DBHelper.DBPractice;
import com.syrafen.Design.TestActivity;
import com.syrafen.R;

public class TestFragment extends Fragment {

    TextView questionCounter;
    TextView questionText;
    RadioButton optionA, optionB, optionC, optionD;
    RadioGroup optionGroup;
    int pagePosition = 0;
    /**
     * These counters are static, so every instance shares them; nothing in this fragment reads or
     * writes them.
     */
    public static int correct = 0, attempt = 0;

    BeanPractice currentQuestion;
    DBPractice dbPractice;
    /**
     * Holds the letter last tapped on this page and starts empty; each listener sets it just
     * before passing it to the database.
     */
    String selectedAnswer="";

    /**
     * Must run before showQuestion and before the listeners are attached, since both use these
     * fields.
     */
    void initViews(View v) {
        questionCounter = v.findViewById(R.id.test_fragment_tv_id);
        questionText = v.findViewById(R.id.test_fragment_tv_que);
        optionA = v.findViewById(R.id.test_fragment_rb_A);
        optionB = v.findViewById(R.id.test_fragment_rb_B);
        optionC = v.findViewById(R.id.test_fragment_rb_C);
        optionD = v.findViewById(R.id.test_fragment_rb_D);
        optionGroup = v.findViewById(R.id.test_fragment_rbGrp);
    }

    void showQuestion(int pos) {
        // pos indexes the shared list directly, so it must lie in 0..size-1 or get throws.
        currentQuestion = TestActivity.arrayTest.get(pos);
        // The counter is one-based: pos 0 in a list of 10 questions shows "Q.1 of 10".
        questionCounter.setText("Q." + (pos + 1) + " of " + TestActivity.arrayTest.size());
        questionText.setText(currentQuestion.getQuestion());
        // Re-applies the blue outline for a letter already stored on the question, so a revisited
        // page shows the earlier choice; getAnsStatus must be non-null here, since
        // equalsIgnoreCase is called on it.
        if(currentQuestion.getAnsStatus().equalsIgnoreCase("a")){
            optionA.setBackground(getResources().getDrawable(R.drawable.border_blue));
        }
        if(currentQuestion.getAnsStatus().equalsIgnoreCase("b")){
            optionB.setBackground(getResources().getDrawable(R.drawable.border_blue));
        }
        if(currentQuestion.getAnsStatus().equalsIgnoreCase("c")){
            optionC.setBackground(getResources().getDrawable(R.drawable.border_blue));
        }
        if(currentQuestion.getAnsStatus().equalsIgnoreCase("d")){
            optionD.setBackground(getResources().getDrawable(R.drawable.border_blue));
        }

        optionA.setText(currentQuestion.getOptionA());
        optionB.setText(currentQuestion.getOptionB());
        optionC.setText(currentQuestion.getOptionC());
        optionD.setText(currentQuestion.getOptionD());

    }

    /**
     * Fragments are re-created by the framework through a public no-argument constructor, so this
     * must stay.
     */
    public TestFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_test, container, false);
        Bundle data = getArguments();
        dbPractice = new DBPractice(getActivity());
        // getArguments must not be null here; if the "page_position" key is absent, Bundle.getInt
        // yields 0 and the first question is shown.
        pagePosition = data.getInt("page_position");
        initViews(view);
        showQuestion(pagePosition);


        //Intent 1. For new Test 2. Retest 3. Review
        if (getActivity().getIntent().getStringExtra("From").equalsIgnoreCase("newtest") || getActivity().getIntent().getStringExtra("From").equalsIgnoreCase("Retest")) {
            // Answer mode: each of the four listeners repeats the same steps for its own letter,
            // so a change to one usually needs the same change in all four.
            optionA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The RadioGroup keeps only one button checked, and a click on an already
                    // checked button still passes this test, so a repeat tap rewrites the same
                    // answer.
                    if (optionA.isChecked()) {
                        selectedAnswer = "A";
                        // Blue marks the chosen option and the plain border resets the other
                        // three, so only one option stays highlighted.
                        optionA.setBackground(getResources().getDrawable(R.drawable.border_blue));
                        optionB.setBackground(getResources().getDrawable(R.drawable.boarder));
                        optionC.setBackground(getResources().getDrawable(R.drawable.boarder));
                        optionD.setBackground(getResources().getDrawable(R.drawable.boarder));
                        Log.d("TestId", "" + TestActivity.tstID);
                        Log.d("TestIdQuestiionID", "" + currentQuestion.getQuestionID());
                        // The answer is saved on the shared list element, which is what
                        // showQuestion and the Review branch later read back.
                        currentQuestion.setAnsStatus("A");
                        // Correctness compares the true option ignoring case: a true option of "a"
                        // or "A" gives isCorrect 1, anything else gives 0.
                        if (currentQuestion.getTrueOption().equalsIgnoreCase("a")) {
                            currentQuestion.setIsCorrect(1);
                        } else
                            currentQuestion.setIsCorrect(0);
                        // Persists the letter and flag keyed by test id and question id; each tap
                        // overwrites the earlier values for that question.
                        dbPractice.updateTestWiseQuestion(selectedAnswer, TestActivity.tstID, currentQuestion.getQuestionID(), currentQuestion.getIsCorrect());
                        Log.e("correct", "" + currentQuestion.getIsCorrect());
                    }
                }
            }) ;

            // Same steps as option A; setting the flag before the answer letter makes no
            // difference, since both are set before the database write.
            optionB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionB.isChecked()) {
                        selectedAnswer = "B";
                        optionB.setBackground(getResources().getDrawable(R.drawable.border_blue));
                        optionA.setBackground(getResources().getDrawable(R.drawable.boarder));
                        optionC.setBackground(getResources().getDrawable(R.drawable.boarder));
                        optionD.setBackground(getResources().getDrawable(R.drawable.boarder));
                        if (currentQuestion.getTrueOption().equalsIgnoreCase("b")) {
                            currentQuestion.setIsCorrect(1);
                        } else
                            currentQuestion.setIsCorrect(0);
                        currentQuestion.setAnsStatus("B");
                        dbPractice.updateTestWiseQuestion(selectedAnswer, TestActivity.tstID, currentQuestion.getQuestionID(), currentQuestion.getIsCorrect());
                        Log.e("correct", "" + currentQuestion.getIsCorrect());
                    }
                }
            });

            // Same steps as option A, for letter C.
            optionC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionC.isChecked()) {
                        selectedAnswer = "C";
                        optionC.setBackground(getResources().getDrawable(R.drawable.border_blue));
                        optionB.setBackground(getResources().getDrawable(R.drawable.boarder));
                        optionA.setBackground(getResources().getDrawable(R.drawable.boarder));
                        optionD.setBackground(getResources().getDrawable(R.drawable.boarder));
                        if (currentQuestion.getTrueOption().equalsIgnoreCase("c")) {
                            currentQuestion.setIsCorrect(1);

                        } else
                            currentQuestion.setIsCorrect(0);
                        currentQuestion.setAnsStatus("C");
                        dbPractice.updateTestWiseQuestion(selectedAnswer, TestActivity.tstID, currentQuestion.getQuestionID(), currentQuestion.getIsCorrect());
                        Log.e("correct", "" +currentQuestion.getIsCorrect());
                    }
                }
            }) ;

            // Same steps as option A, for letter D; the comparison ignores case, so "D" matches as
            // "d" does.
            optionD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionD.isChecked()) {
                        selectedAnswer = "D";
                        optionD.setBackground(getResources().getDrawable(R.drawable.border_blue));
                        optionB.setBackground(getResources().getDrawable(R.drawable.boarder));
                        optionC.setBackground(getResources().getDrawable(R.drawable.boarder));
                        optionA.setBackground(getResources().getDrawable(R.drawable.boarder));
                        if (currentQuestion.getTrueOption().equalsIgnoreCase("D")) {
                            currentQuestion.setIsCorrect(1);
                        } else
                            currentQuestion.setIsCorrect(0);
                        currentQuestion.setAnsStatus("D");
                        dbPractice.updateTestWiseQuestion(selectedAnswer, TestActivity.tstID, currentQuestion.getQuestionID(), currentQuestion.getIsCorrect());
                        Log.e("correct", "" + currentQuestion.getIsCorrect());
                    }
                }
            });


        } else if (getActivity().getIntent().getStringExtra("From").equalsIgnoreCase("Review")) {
            // A null answer means the question was left unanswered; then only the green outline
            // for the true option is drawn.
            if(TestActivity.arrayTest.get(pagePosition).getAnsStatus() != null) {
                if (TestActivity.arrayTest.get(pagePosition).getAnsStatus().equalsIgnoreCase("A")) {
                    optionA.setBackground(getResources().getDrawable(R.drawable.border_red));
                } else if (TestActivity.arrayTest.get(pagePosition).getAnsStatus().equalsIgnoreCase("B")) {
                    optionB.setBackground(getResources().getDrawable(R.drawable.border_red));

                } else if (TestActivity.arrayTest.get(pagePosition).getAnsStatus().equalsIgnoreCase("C")) {
                    optionC.setBackground(getResources().getDrawable(R.drawable.border_red));
                } else if (TestActivity.arrayTest.get(pagePosition).getAnsStatus().equalsIgnoreCase("D")) {
                    optionD.setBackground(getResources().getDrawable(R.drawable.border_red));

                }
            }
            // Runs after the red step, so when the stored answer equals the true option, green
            // replaces red on that button; e.g. answer "B" with true option "b" leaves B green
            // only.
            if (TestActivity.arrayTest.get(pagePosition).getTrueOption().equalsIgnoreCase("A")) {
                optionA.setBackground(getResources().getDrawable(R.drawable.border_green));
            } else if (TestActivity.arrayTest.get(pagePosition).getTrueOption().equalsIgnoreCase("B")) {
                optionB.setBackground(getResources().getDrawable(R.drawable.border_green));

            } else if (TestActivity.arrayTest.get(pagePosition).getTrueOption().equalsIgnoreCase("C")) {
                optionC.setBackground(getResources().getDrawable(R.drawable.border_green));
            } else if (TestActivity.arrayTest.get(pagePosition).getTrueOption().equalsIgnoreCase("D")) {
                optionD.setBackground(getResources().getDrawable(R.drawable.border_green));


            }
        }
        // In any mode other than the three handled, the question is shown without listeners or
        // review colours.
        return view;
    }
}
