/*
 * Shows the total, attempted, correct and incorrect counts passed by the launching intent, and
 * closes on OK. The counts arrive as strings and are shown as given.
 */
package com.syrafen.Design;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syrafen.R;

//Activity to display result after end of test.
public class ResultActivity extends AppCompatActivity {
    TextView attemptText;
    TextView incorrectText;
    TextView correctText;
    TextView totalText;
    Button okButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Result");
        // getExtras returns null for an intent without extras, and the next line would then throw
        // NullPointerException. The four values are read with getString, so they must be put as
        // strings, not ints.
        Bundle bundle = getIntent().getExtras();

        String total = bundle.getString("total");
        String attempt = bundle.getString("attempt");
        String correct = bundle.getString("correct");
        String incorrect = bundle.getString("incorrect");
        totalText = findViewById(R.id.result_tv_total);
        attemptText = findViewById(R.id.result_tv_Attempt);
        correctText = findViewById(R.id.result_tv_Correct);
        incorrectText = findViewById(R.id.result_tv_Incorrect);
        okButton = findViewById(R.id.result_btn_ok);
        totalText.setText(total);
        attemptText.setText(attempt);
        correctText.setText(correct);
        incorrectText.setText(incorrect);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK just closes the screen, returning to whatever started it.
                finish();
            }
        });
    }
}
