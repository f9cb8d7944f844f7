/*
 * Sets only the title "Confirm". No layout is set, so the screen shows no content of its own.
 */
package com.syrafen.Design;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

//Activity for delete confirmation
public class DeleteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Confirm");
    }
}
