/*
 * Binds saved tests (BeanTest) to rows showing the id, the name with its question count, the
 * creation date, and the attempted, correct and incorrect counts. Each row offers two actions. The
 * delete icon opens a confirmation dialog that removes the test through DBPractice.delete and then
 * calls RecyclerTestDetailActivity.refresh(). Tapping the row body starts DialogRetestActivity
 * with the test's id and name as extras. Rows are recycled through a ViewHolder kept in the row's
 * tag.
 */
package com.syrafen.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrafen.Bean.BeanTest;
import com.syrafen.DBHelper.DBPractice;
import com.syrafen.Design.DialogRetestActivity;
import com.syrafen.Design.RecyclerTestDetailActivity;
import com.syrafen.R;

import java.util.ArrayList;

public class LstTestAdapter extends BaseAdapter {

    Activity activity;
    ArrayList<BeanTest> tests;

    /**
     * Assigned in getView rather than in the constructor, so it is null until the first row is
     * bound; the dialog's OK handler reads it at click time.
     */
    DBPractice practiceDb;
    public LstTestAdapter(Activity activity, ArrayList<BeanTest> getDataSet)
    {
        this.activity = activity;
        this.tests = getDataSet;
    }



    @Override
    public int getCount() {
        return tests.size();
    }

    @Override
    public Object getItem(int position) {
        return tests.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      LayoutInflater inflater = activity.getLayoutInflater();

        practiceDb = new DBPractice(activity);
        // Only a newly inflated row looks up its children; both paths then read the holder back
        // from the tag below.
        if(convertView == null)
        {
            convertView = inflater.inflate(R.layout.all_test_detail,null);
            ViewHolder holder = new ViewHolder();
            holder.idText = convertView.findViewById(R.id.testDetail_tv_id);
            holder.mainLayout = convertView.findViewById(R.id.testlist_ll_main);
            holder.nameText = convertView.findViewById(R.id.testDetail_tv_name);
            holder.dateText = convertView.findViewById(R.id.testDetail_tv_date);
            holder.attemptText = convertView.findViewById(R.id.testDetail_tv_attempt);
            holder.correctText = convertView.findViewById(R.id.testDetail_tv_correct);
            holder.incorrectText = convertView.findViewById(R.id.testDetail_tv_Incorrect);
            holder.deleteImage = convertView.findViewById(R.id.testDetail_iv_delete);
            convertView.setTag(holder);
        }
        final ViewHolder holder = (ViewHolder)convertView.getTag();

        // Incorrect is derived rather than stored: with 10 attempted and 7 correct the row shows
        // "Incorrect : 3". Unattempted questions do not count as incorrect.
        int incorrect = tests.get(position).getTotalAttempt() - tests.get(position).getTotalCorrect();
        holder.idText.setText(tests.get(position).getTestid()+"");

        holder.nameText.setText(tests.get(position).getTestName()+"");
        // Read back from the text just set and captured as final, so the delete handler uses the
        // id bound in this call.
        final String testId = holder.idText.getText().toString();
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog alert = new AlertDialog.Builder(activity)
                        .setTitle("Confirm Delete")
                        .setMessage("Are you sure want to delete ?")
                        .setIcon(R.mipmap.ic_confirm)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes first, then refreshes the list screen, then closes the
                                // dialog; the parse matches the format because the text was built
                                // from an int id.
                                practiceDb.delete(Integer.parseInt(testId));
                                RecyclerTestDetailActivity.refresh();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                alert.show();

            }
        });

        // Replaces the plain name set above with the name followed by the question count, e.g.
        // "Mock 1(20)".
        holder.nameText.setText(tests.get(position).getTestName()+"("+tests.get(position).getTotalQuestion()+")");
        holder.dateText.setText(tests.get(position).getTestCreateDate()+"");
        holder.attemptText.setText("Attempt : "+tests.get(position).getTotalAttempt());
        holder.correctText.setText("Correct : "+tests.get(position).getTotalCorrect());
        holder.incorrectText.setText("Incorrect : "+incorrect);
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read back from the clicked view's id text rather than from testId; the
                // name comes from the list at the captured position.
                TextView idText = v.findViewById(R.id.testDetail_tv_id);
                String TestId = idText.getText().toString();

                Intent intent = new Intent(activity, DialogRetestActivity.class);
                // The id goes in as a String under "TstId" and the name under "TstName"; the
                // started activity must read them with those keys and types.
                intent.putExtra("TstId",TestId);
                intent.putExtra("TstName",tests.get(position).getTestName());
                activity.startActivity(intent);
            }
        });

        return convertView;    }

    private class ViewHolder
    {
        TextView nameText, dateText, correctText, attemptText, incorrectText, idText;
        ImageView deleteImage;
        LinearLayout mainLayout;
    }
}
