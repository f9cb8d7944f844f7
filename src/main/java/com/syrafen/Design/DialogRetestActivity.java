/*
 * Offers two choices for an existing test, review or retest, and both lead to TestActivity. Each
 * path copies TstId and TstName from the incoming intent. The two paths differ only in the From
 * extra they pass along, "Review" or "Retest".
 */
package com.syrafen.Design;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.syrafen.R;

//Activity for retest - review and re-attempt
public class DialogRetestActivity extends AppCompatActivity {
    Button retestButton;
    Button reviewButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_retest);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // TstName comes from the launching intent; if it is absent, the concatenation yields the
        // text "Test - null".
        setTitle("Test - "+getIntent().getStringExtra("TstName"));
        retestButton=findViewById(R.id.retest_btn_retest);
        reviewButton=findViewById(R.id.retest_btn_review);
        reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(DialogRetestActivity.this,TestActivity.class);
                i.putExtra("TstId",getIntent().getStringExtra("TstId"));
                i.putExtra("From","Review");
                i.putExtra("TstName",getIntent().getStringExtra("TstName"));
                startActivity(i);
                // Finishing removes this chooser from the back stack, so Back from TestActivity
                // skips it.
                finish();
            }
        });
        retestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(DialogRetestActivity.this,TestActivity.class);
                i.putExtra("TstId",getIntent().getStringExtra("TstId"));
                i.putExtra("From","Retest");
                i.putExtra("TstName",getIntent().getStringExtra("TstName"));
                startActivity(i);
                // This works the same as the review button; only the From value differs.
                finish();
            }
        });
    }
}
