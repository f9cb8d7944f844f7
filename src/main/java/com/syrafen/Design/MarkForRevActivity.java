package com.syrafen.Design;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ListView;

import com.syrafen.Adapter.AdapterMarkRevision;
import com.syrafen.Bean.BeanPractice;
import com.syrafen.DBHelper.DB_MarkRev;
import com.syrafen.R;

import java.util.ArrayList;

//Activity for display mark for revision questions
public class MarkForRevActivity extends AppCompatActivity {

    static ListView listView;

    /**
     * Static so reload() can rebuild the list without an activity instance. Each onCreate
     * overwrites these fields and onDestroy clears them.
     */
    public static AdapterMarkRevision adapter;
    BeanPractice practiceBean;
    static DB_MarkRev markRevDb;
    static ArrayList<BeanPractice> practiceList;
     static Activity activity;
    /**
     * Requires onCreate to have run, and onDestroy not yet. Otherwise markRevDb and listView are
     * null and this throws NullPointerException. Builds a fresh adapter from the current table
     * contents.
     */
    public static void reload() {
        practiceList = markRevDb.getAllData();
        adapter = new AdapterMarkRevision(activity, practiceList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_for_rev);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Revision");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) { actionBar.setDisplayHomeAsUpEnabled(true); }
        listView = findViewById(R.id.markRev_lst);
        markRevDb = new DB_MarkRev(this);
        activity = this;
        practiceBean = new BeanPractice();
        practiceList = markRevDb.getAllData();
        adapter = new AdapterMarkRevision(this,practiceList);
        listView.setAdapter(adapter);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        listView = null; adapter = null; markRevDb = null; activity = null;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = false;
        switch (item.getItemId()) {
            // The up arrow closes the screen like back.
            case android.R.id.home: finish(); retVal = true; break;
            default: retVal = super.onOptionsItemSelected(item); break;
        }
        return retVal;
    }
}
