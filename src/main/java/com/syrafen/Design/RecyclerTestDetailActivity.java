/*
 * Lists every stored test from DBTestDetail in a ListView, and the menu opens the new-test dialog.
 * The list is reloaded from the database in onResume and by the static refresh(). refresh() relies
 * on static references that onCreate sets and onDestroy clears. When no test exists at creation,
 * it shows a toast and opens DialogTestActivity directly.
 */
package com.syrafen.Design;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.syrafen.Adapter.LstTestAdapter;
import com.syrafen.Bean.BeanTest;
import com.syrafen.Bean.BeanTestWise;
import com.syrafen.DBHelper.DBPractice;
import com.syrafen.DBHelper.DBTestDetail;
import com.syrafen.R;

import java.util.ArrayList;

//Activity for display all test from the database
public class RecyclerTestDetailActivity extends AppCompatActivity {

    /**
     * These are static so refresh() can reach them without an instance; each onCreate overwrites
     * them.
     */
    static DBTestDetail testDetailDb;
    static ArrayList<BeanTest> testList;
    DBPractice practiceDb;
    static ListView listView;
    BeanTestWise testWiseBean;
      static Activity activity;
    static LstTestAdapter adapter;

    /**
     * Needs onCreate to have set testDetailDb, listView and activity, and onDestroy not to have
     * cleared them, or it throws NullPointerException.
     */
    public static void refresh(){
        testList = testDetailDb.TestDetail();
        adapter = new LstTestAdapter(activity, testList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_test_detail);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Test Detail");
        testDetailDb = new DBTestDetail(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) { actionBar.setDisplayHomeAsUpEnabled(true); }

        activity = this;
        practiceDb = new DBPractice(this);
        testWiseBean = new BeanTestWise();
        listView = findViewById(R.id.display_lst);
        testList = testDetailDb.TestDetail();

        // An empty table sends the user straight to the new-test dialog; on return, onResume
        // reloads the list.
        if (testList.size()<=0)  {
            Toast.makeText(this, "Create New Test", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(RecyclerTestDetailActivity.this, DialogTestActivity.class);
            startActivity(intent);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_menu, menu);
          return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true so the home and menu_test cases report the item as handled; only the default
        // case defers to the superclass.
        boolean retVal = true;
        switch (item.getItemId()) {
            case android.R.id.home: finish(); break;
            case R.id.menu_test: Intent intent = new Intent(RecyclerTestDetailActivity.this, DialogTestActivity.class);
                startActivity(intent); break;
            default: retVal = super.onOptionsItemSelected(item); break;
        }
        return retVal;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is first attached here, not in onCreate. onResume follows every onCreate,
        // and reloading on each resume shows tests added in the dialog.
        testList = testDetailDb.TestDetail();
        adapter = new LstTestAdapter(activity, testList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        testDetailDb = null; listView = null; activity = null; adapter = null;
    }
}
