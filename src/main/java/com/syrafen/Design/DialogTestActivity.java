/*
 * Collects a name and a question count for a new test, checks them, stores the test record and
 * opens TestActivity for it. The checks run in order: a non-empty name, a non-empty count, a count
 * no larger than the row count of MST_Question, a non-zero count, and a name accepted by
 * CompareTestName. The first failing check puts an error on its field and stops. On success the
 * record is inserted through DBTestDetail before TestActivity starts, and this dialog finishes.
 */
package com.syrafen.Design;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.syrafen.Bean.BeanTest;
import com.syrafen.DBHelper.DBPractice;
import com.syrafen.DBHelper.DBTestDetail;
import com.syrafen.R;

import java.text.SimpleDateFormat;
import java.util.Date;

//Activity for naming new Test
public class DialogTestActivity extends AppCompatActivity {
    EditText testNameEdit;
    EditText questionCountEdit;

    Button okButton;
    /**
     * This is set only after the count passes every check, and it is sent to TestActivity as the
     * que_no extra.
     */
    int selectedQuestionCount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_test);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Test Detail");
         InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open as the dialog appears, so typing can start at once.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        final DBPractice dbPractice = new DBPractice(this);
        questionCountEdit = findViewById(R.id.dialog_ed_NoOfQ);
        testNameEdit = findViewById(R.id.dialog_ed_Name);
        okButton = findViewById(R.id.dialog_btn_OK);
        final DBTestDetail dbTestDetail=new DBTestDetail(this);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (testNameEdit.length() > 0) {

                   if (questionCountEdit.length() ==0) {
                        questionCountEdit.setError("Enter value");
                        questionCountEdit.requestFocus();
                   }
                      // Ten digits or more can overflow parseInt, and such a count is over the bank anyway.
                      else if(questionCountEdit.length() < 10 && Integer.parseInt(questionCountEdit.getText().toString()) <= dbPractice.getTableRowCount("MST_Question")) {

                        // Reached only when the count parses and fits the bank, for example 20
                        // with 50 rows. Zero also passes that bound, so it is rejected here.
                        if (Integer.parseInt(questionCountEdit.getText().toString()) == 0) {

                            questionCountEdit.setError("Enter No. of Question");
                            questionCountEdit.requestFocus();
                        }
                        else {
                            selectedQuestionCount = Integer.parseInt(questionCountEdit.getText().toString());
                            // A true result lets creation go on; false marks the name field as a
                            // duplicate.
                            Boolean isNewName=dbPractice.CompareTestName(testNameEdit.getText().toString());
                            if (isNewName) {
                                BeanTest beanTest = new BeanTest();
                                beanTest.setTestName(testNameEdit.getText() + "");
                                beanTest.setTotalQuestion(Integer.parseInt(questionCountEdit.getText().toString()));
                                // The date is stored as text with a two-digit day, month and year,
                                // and the same string is sent as TstDate.
                                beanTest.setTestCreateDate(new SimpleDateFormat("dd-MM-yy").format(new Date()));
                                beanTest.setTotalCorrect(0);
                                beanTest.setTotalAttempt(0);

                                Intent intent = new Intent(DialogTestActivity.this, TestActivity.class);

                                // The insert happens before TestActivity starts, so the test row
                                // already exists when that screen opens.
                                dbTestDetail.InsertTest(beanTest);

                                intent.putExtra("que_no", selectedQuestionCount);
                                intent.putExtra("From", "newtest");
                                intent.putExtra("TstName", testNameEdit.getText().toString());
                                intent.putExtra("TstDate", beanTest.getTestCreateDate());

                                startActivity(intent);
                                // Finishing drops this dialog from the back stack.
                                finish();
                            } else {
                                testNameEdit.setError("Test Name Already Exist");
                                testNameEdit.requestFocus();
                            }

                        }
                    } else {
                        // This branch covers counts above the row count and entries of ten or more
                        // characters, e.g. 60 with 50 rows. The message includes the current row
                        // count.
                        questionCountEdit.setError("Enter No. of Questions Less than"+dbPractice.getTableRowCount("MST_Question")+" ");
                        questionCountEdit.requestFocus();
                    }
                } else {
                    testNameEdit.setError("Enter Test Name");
                    testNameEdit.requestFocus();
                }

                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // This runs after every click, whichever branch was taken.
                imm.showSoftInputFromInputMethod(view.getWindowToken(), 0);
             }
        });
    }
}
