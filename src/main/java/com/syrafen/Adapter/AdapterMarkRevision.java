/*
 * Binds a list of BeanPractice questions to rows that show the id, the question, the answer and a
 * revision-mark icon, and lets the user toggle that mark. Each icon keeps its state in its view
 * tag as "Dark=<id>" or "Light=<id>". A click reads the tag, flips the icon and the tag, and
 * writes 1 or 0 for that question through DBPractice.updateRev. It then calls
 * MarkForRevActivity.reload(). Row views are recycled through a ViewHolder stored as the row's
 * tag.
 */
package com.syrafen.Adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrafen.Bean.BeanPractice;
import com.syrafen.DBHelper.DBPractice;
import com.syrafen.DBHelper.DB_MarkRev;
import com.syrafen.Design.MarkForRevActivity;
import com.syrafen.R;

import java.util.ArrayList;

public class AdapterMarkRevision extends BaseAdapter {

    ArrayList<BeanPractice> practiceList;
    Activity activity;

    DBPractice practiceDb;
    DB_MarkRev markRevDb;
    /**
     * One instance shared by all rows; each toggle sets its favourite flag to the new state.
     */
    BeanPractice practice;

    public AdapterMarkRevision(Activity activity, ArrayList<BeanPractice> getDataSet)
    {

        this.activity = activity;

        this.practiceList = getDataSet;


        this.markRevDb = new DB_MarkRev(activity);
        this.practiceDb = new DBPractice(this.activity);
        this.practice = new BeanPractice();
    }



    @Override
    public int getCount() {
        return practiceList.size();

    }

    @Override
    public Object getItem(int position) {
        return practiceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = activity.getLayoutInflater();

        Log.d("sizeArray",""+practiceList.size());
        final ViewHolder holder;

        // New rows are inflated and their child views looked up once; recycled rows reuse the
        // holder kept in their tag.
        if(convertView == null)
        {

            convertView = inflater.inflate(R.layout.mark_revision,null);

            holder = new ViewHolder();
            holder.idText =  convertView.findViewById(R.id.markrev_tv_id);
            holder.questionText = convertView.findViewById(R.id.markRev_tv_que);
            holder.answerText = convertView.findViewById(R.id.markRev_tv_ans);
            holder.markImage = convertView.findViewById(R.id.markRev_img_rev);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }

        // A value of 1 shows the filled icon and anything else the outline. The tag is rewritten
        // on every bind because a recycled row may still hold the previous question's tag.
        if(practiceList.get(position).getIsFavourite() == 1) {
            holder.markImage.setImageResource(R.mipmap.ic_fill_mark_rev);
            holder.markImage.setTag("Dark" + "=" + practiceList.get(position).getQuestionID());
        }
        else {
            holder.markImage.setImageResource(R.mipmap.ic_mark_rev);
            holder.markImage.setTag("Light" + "=" + practiceList.get(position).getQuestionID());
        }

        holder.idText.setText(practiceList.get(position).getQuestionID()+"");
        holder.questionText.setText(practiceList.get(position).getQuestion()+"");
        holder.answerText.setText("Answer : "+practiceList.get(position).getAnswer());

        holder.markImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tag "Light=42" splits into "Light" and "42", so the icon turns filled,
                // the tag becomes "Dark=42" and updateRev(1, 42) gets the id parsed from idText,
                // which getView set to the same question id.
                String res[] = holder.markImage.getTag().toString().split("=");

                String Status = res[0];
                String QuestionId = res[1];
                if(Status.equalsIgnoreCase("Light"))
                {
                    holder.markImage.setImageResource(R.mipmap.ic_fill_mark_rev);
                    holder.markImage.setTag("Dark"+"="+QuestionId);
                    practiceDb.updateRev(1, Integer.parseInt(holder.idText.getText().toString()));

                    practice.setIsFavourite(1);
                }
                else
                {
                    holder.markImage.setImageResource(R.mipmap.ic_mark_rev);
                    holder.markImage.setTag("Light"+"="+QuestionId);
                    practiceDb.updateRev(0, Integer.parseInt(holder.idText.getText().toString()));

                    practice.setIsFavourite(0);
                }
                // Called after either branch, so the hosting screen reloads on every toggle.
                MarkForRevActivity.reload();
            }
        });

        return convertView;

    }


    /**
     * Caches a row's child views so findViewById runs only when the row is first inflated.
     */
    private class ViewHolder
    {

        TextView idText;
        TextView questionText;
        TextView answerText;
        ImageView markImage;

    }
}
