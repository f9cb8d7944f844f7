/*
 * Lists the questions marked for revision, meaning the MST_Question rows whose Favourite is 1 as
 * set by DBPractice.updateRev. It reads the same asset database through a helper of its own.
 */
package com.syrafen.DBHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syrafen.Bean.BeanPractice;
import com.syrafen.Utility.Constant;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DB_MarkRev extends SQLiteAssetHelper {
    public DB_MarkRev(Context context) {
        super(context, Constant.DBName, null, Constant.DBVersion);
    }
    /**
     * Each bean carries the question text, four options, answer, TrueOption and the Favourite
     * flag, which is 1 for every row here. If no question is marked, moveToFirst fails and the
     * method returns an empty list.
     */
    public ArrayList<BeanPractice> getAllData()
    {
        ArrayList<BeanPractice> lstMS=new ArrayList<>();
        SQLiteDatabase sld=getReadableDatabase();
        Cursor c=sld.rawQuery("select * from MST_Question where Favourite=1",null);
        if(c.moveToFirst())
        {
            do {
                BeanPractice obj=new BeanPractice();
                obj.setQuestionID(c.getInt(c.getColumnIndex("QuestionID")));
                obj.setQuestion(c.getString(c.getColumnIndex("Question")));
                obj.setOptionA(c.getString(c.getColumnIndex("Option_A")));
                obj.setOptionB(c.getString(c.getColumnIndex("Option_B")));
                obj.setOptionC(c.getString(c.getColumnIndex("Option_C")));
                obj.setOptionD(c.getString(c.getColumnIndex("Option_D")));
                obj.setAnswer(c.getString(c.getColumnIndex("Answer")));
                obj.setTrueOption(c.getString(c.getColumnIndex("TrueOption")));
                obj.setIsFavourite(c.getInt(c.getColumnIndex("Favourite")));
                lstMS.add(obj);
            }while (c.moveToNext());
        }
        c.close();
        sld.close();
        return lstMS;
    }

}
