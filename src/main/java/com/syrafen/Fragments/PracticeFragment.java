/*
 * Shows one practice question from PracticeActivity.arrayque, chosen by the "page_position"
 * argument. When the view is built, it recolours the option the user chose earlier and sets the
 * mark icon from the stored favourite flag. Clicking an option calls showAnswer(), which resets
 * every option and then colours the choice green, locking the other options, or red. The mark icon
 * toggles a favourite flag through DBPractice.updateRev and in the question object. The chosen
 * answer is kept on that shared list item, so it survives when the pager recreates the page.
 * trueOption() reveals the correct answer through the same showAnswer() path.
 */
package com.syrafen.Fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syrafen.Bean.BeanPractice;
import com.syrafen.DBHelper.DBPractice;
import com.syrafen.Design.PracticeActivity;
import com.syrafen.R;

public class PracticeFragment extends Fragment {

    TextView questionText, questionNumberText;
    RadioButton optionA, optionB, optionC, optionD;
    RadioGroup optionGroup;
    ImageView markImage;
    /**
     * Static, so it is shared by every instance and holds the last letter clicked on any page.
     */
    public static String strChecked = "";
    ViewPager pager;
    DBPractice dbPractice;
    /**
     * This is the same object as PracticeActivity.arrayque.get(pos), so a change made through
     * either reference shows up in the other.
     */
    BeanPractice singleQue;
    int pos = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_practice, container, false);
        // The arguments must carry "page_position", and arrayque must already hold at least pos +
        // 1 questions, or the get below throws.
        pos = getArguments().getInt("page_position");

        singleQue =  PracticeActivity.arrayque.get(pos);
        dbPractice = new DBPractice(getActivity());
        questionNumberText = view.findViewById(R.id.practice_fragment_tv_id);
        questionText = view.findViewById(R.id.practice_fragment_tv_que);
        optionA = view.findViewById(R.id.practice_fragment_rb_A);
        optionB = view.findViewById(R.id.practice_fragment_rb_B);
        optionC = view.findViewById(R.id.practice_fragment_rb_C);
        optionD = view.findViewById(R.id.practice_fragment_rb_D);
        optionGroup = view.findViewById(R.id.practice_fragment_rbGrp);
        markImage = view.findViewById(R.id.practice_fragment_img_rev);
        pager = view.findViewById(R.id.practice_pager);
        // pos is 0-based but displayed 1-based: pos 2 in a list of 10 shows "Q.3 of 10".
        questionNumberText.setText("Q." + (pos + 1) + " of " + PracticeActivity.arrayque.size());
        questionText.setText(singleQue.getQuestion());

        optionA.setText(singleQue.getOptionA());
        optionB.setText(singleQue.getOptionB());
        optionC.setText(singleQue.getOptionC());
        optionD.setText(singleQue.getOptionD());

        // Restores an earlier answer. The letter comparison ignores case, so a stored "A" matches
        // "a". The option turns green when it is also the true option and red otherwise. Any other
        // status, such as an empty string, leaves every option neutral, and getAnsStatus() must
        // not return null.
        if (singleQue.getAnsStatus().equalsIgnoreCase("a")) {
            if (singleQue.getTrueOption().equalsIgnoreCase("a")) {
                optionA.setBackground(getResources().getDrawable(R.drawable.border_green));
                optionA.setButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.green));
            } else {
                optionA.setBackground(getResources().getDrawable(R.drawable.border_red));
                optionA.setButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.red));
            }
        } else if (singleQue.getAnsStatus().equalsIgnoreCase("b")) {
            if (singleQue.getTrueOption().equalsIgnoreCase("b")) {
                optionB.setBackground(getResources().getDrawable(R.drawable.border_green));
                optionB.setButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.green));
            } else {
                optionB.setBackground(getResources().getDrawable(R.drawable.border_red));
                optionB.setButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.red));
            }
        } else if (singleQue.getAnsStatus().equalsIgnoreCase("c")) {
            if (singleQue.getTrueOption().equalsIgnoreCase("c")) {
                optionC.setBackground(getResources().getDrawable(R.drawable.border_green));
                optionC.setButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.green));
            } else {
                optionC.setBackground(getResources().getDrawable(R.drawable.border_red));
                optionC.setButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.red));
            }
        } else if (singleQue.getAnsStatus().equalsIgnoreCase("d")) {
            if (singleQue.getTrueOption().equalsIgnoreCase("d")) {
                optionD.setBackground(getResources().getDrawable(R.drawable.border_green));
                optionD.setButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.green));
            } else {
                optionD.setBackground(getResources().getDrawable(R.drawable.border_red));
                optionD.setButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.red));
            }
        }
        // The tag stores both the mark state and the question ID, as "Dark=<id>" or "Light=<id>",
        // so the click handler can read the current state from the view alone.
        if (PracticeActivity.arrayque.get(pos).getIsFavourite() == 1) {
            markImage.setImageResource(R.mipmap.ic_fill_mark_rev);
            markImage.setTag("Dark=" + PracticeActivity.arrayque.get(pos).getQuestionID());

        } else {
            markImage.setImageResource(R.mipmap.ic_mark_rev);
            markImage.setTag("Light=" + PracticeActivity.arrayque.get(pos).getQuestionID());

        }

        markImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Splitting on "=" yields the state and then the ID. A "Light" state becomes
                // filled and writes 1; otherwise the icon becomes outlined and writes 0. The bean
                // is updated too, so a recreated page shows the new state.
                String str[] = markImage.getTag().toString().split("=");
                String state = str[0];
                String qid = str[1];
                if (state.equalsIgnoreCase("Light")) {
                    markImage.setImageResource(R.mipmap.ic_fill_mark_rev);
                    markImage.setTag("Dark=" + qid);
                    dbPractice.updateRev(1, singleQue.getQuestionID());
                    singleQue.setIsFavourite(1);
                } else {
                    markImage.setImageResource(R.mipmap.ic_mark_rev);
                    markImage.setTag("Light=" + qid);
                    dbPractice.updateRev(0, singleQue.getQuestionID());
                    singleQue.setIsFavourite(0);
                }
            }
        });

        // Acts only if the button is checked after the click. It records the letter, colours the
        // result and keeps the choice on the question.
        optionA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (optionA.isChecked()) {
                    strChecked = "A";
                    showAnswer(strChecked);
                    singleQue.setAnsStatus("A");
                }
            }
        });

        optionB.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                if (optionB.isChecked()) {
                    strChecked = "B";
                    showAnswer(strChecked);
                    singleQue.setAnsStatus("B");
                }
            }
        });

        optionC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (optionC.isChecked()) {
                    strChecked = "C";
                    showAnswer(strChecked);
                    singleQue.setAnsStatus("C");
                }
            }
        });

        optionD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (optionD.isChecked()) {
                    strChecked = "D";
                    showAnswer(strChecked);
                    singleQue.setAnsStatus("D");
                }
            }
        });
        return view;
    }

    /**
     * The choice is stored on the shared list item first. Then all four options return to the
     * neutral border and the primary tint, so an earlier red choice is cleared before the new one
     * is coloured.
     */
    void showAnswer(String str) {
        PracticeActivity.arrayque.get(pos).setAnsStatus(str);
        optionA.setBackground(getResources().getDrawable(R.drawable.boarder));
        optionB.setBackground(getResources().getDrawable(R.drawable.boarder));
        optionC.setBackground(getResources().getDrawable(R.drawable.boarder));
        optionD.setBackground(getResources().getDrawable(R.drawable.boarder));
        optionA.setButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorPrimary));
        optionB.setButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorPrimary));
        optionC.setButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorPrimary));
        optionD.setButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorPrimary));

        // Compared without regard to case. For a correct choice, the option turns green and
        // checked, and the other three are disabled so the answer can no longer change. For a
        // wrong choice, only that option turns red and the rest stay enabled. For example, with
        // true option "C", picking A shows A in red; picking C afterwards clears A, shows C in
        // green and disables A, B and D.
        if (str.equalsIgnoreCase(PracticeActivity.arrayque.get(pos).getTrueOption())) {
            if (str.equalsIgnoreCase("A")) {
                optionA.setBackground(getResources().getDrawable(R.drawable.border_green));
                optionA.setButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.green));
                optionA.setChecked(true);
                optionB.setEnabled(false);
                optionC.setEnabled(false);
                optionD.setEnabled(false);
            } else if (str.equalsIgnoreCase("B")) {
                optionB.setBackground(getResources().getDrawable(R.drawable.border_green));
                optionB.setButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.green));
                optionB.setChecked(true);
                optionC.setEnabled(false);
                optionA.setEnabled(false);
                optionD.setEnabled(false);
            } else if (str.equalsIgnoreCase("C")) {
                optionC.setBackground(getResources().getDrawable(R.drawable.border_green));
                optionC.setButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.green));
                optionC.setChecked(true);
                optionA.setEnabled(false);
                optionB.setEnabled(false);
                optionD.setEnabled(false);
            } else {
                optionD.setBackground(getResources().getDrawable(R.drawable.border_green));
                optionD.setButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.green));
                optionD.setChecked(true);
                optionC.setEnabled(false);
                optionB.setEnabled(false);
                optionA.setEnabled(false);
            }
        } else {
            if (str.equalsIgnoreCase("A")) {
                optionA.setBackground(getResources().getDrawable(R.drawable.border_red));
                optionA.setButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.red));
            } else if (str.equalsIgnoreCase("B")) {
                optionB.setBackground(getResources().getDrawable(R.drawable.border_red));
                optionB.setButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.red));
            } else if (str.equalsIgnoreCase("C")) {
                optionC.setBackground(getResources().getDrawable(R.drawable.border_red));
                optionC.setButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.red));
            } else {
                optionD.setBackground(getResources().getDrawable(R.drawable.border_red));
                optionD.setButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.red));
            }
        }
    }

    /**
     * Re-reads pos from the arguments and, when a true option exists, passes it to showAnswer().
     * The correct option turns green and the rest are locked. The option views must already exist,
     * so this works only after onCreateView has run.
     */
    public void trueOption() {
        pos = getArguments().getInt("page_position");
        if (PracticeActivity.arrayque.get(pos).getTrueOption() != null) {
            showAnswer(PracticeActivity.arrayque.get(pos).getTrueOption());
            singleQue.setAnsStatus(PracticeActivity.arrayque.get(pos).getTrueOption());
        }
    }
}
