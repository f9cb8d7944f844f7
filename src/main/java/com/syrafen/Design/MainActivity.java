/*
 * Serves as the app's home screen: after inflating activity_main and locking the screen to
 * portrait, it binds three buttons whose click listeners each start one screen with an explicit
 * intent, Practice, the saved-test list or the marked-for-revision list. The activity never
 * finishes itself, so Back from any of those screens returns here.
 */
package com.syrafen.Design;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.syrafen.R;

//Launcher activity that opens practice, tests and revision
public class MainActivity extends AppCompatActivity {
    Button practiceButton;
    Button testButton;
    Button revisionButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Quiz");
        // The lookups must follow setContentView, since before it the views do not exist and
        // findViewById would return null.
        practiceButton = findViewById(R.id.main_btn_practice);
        testButton = findViewById(R.id.main_btn_test);
        revisionButton = findViewById(R.id.main_btn_revision);
        practiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, PracticeActivity.class));
            }
        });
        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, RecyclerTestDetailActivity.class));
            }
        });
        revisionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, MarkForRevActivity.class));
            }
        });
    }
}
