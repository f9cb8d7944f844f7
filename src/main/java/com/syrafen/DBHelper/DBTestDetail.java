/*
 * Creates test header rows in MST_Test and lists every test newest-row-first, using the same asset
 * database as DBPractice. A header inserted here is what DBPractice.selectRandomQue later finds by
 * TestName and CreateDate before it attaches questions to the test.
 */
package com.syrafen.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syrafen.Bean.BeanTest;
import com.syrafen.Utility.Constant;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DBTestDetail extends SQLiteAssetHelper {
    public DBTestDetail(Context context) {
        super(context, Constant.DBName, null, Constant.DBVersion);
    }

    /**
     * TestID is not put, so the database assigns it. DBPractice.getTestId later finds the row by
     * TestName and CreateDate.
     */
    public void InsertTest(BeanTest bean)
    {
        SQLiteDatabase sld = getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put("LanguageID",bean.getLangID());
        cv.put("TestName",bean.getTestName());
        cv.put("TotalQuestion",bean.getTotalQuestion());
        cv.put("CreateDate",bean.getTestCreateDate());
        cv.put("SubmitDate",bean.getTestSubmitDate());
        cv.put("TotalCorrect",bean.getTotalCorrect());
        cv.put("TotalAttempt",bean.getTotalAttempt());
        sld.insert("MST_Test",null,cv);
        sld.close();

    }

    /**
     * Walks the cursor from its last row back to its first, so the list reverses the query order;
     * for example, rows returned as 1, 2, 3 become 3, 2, 1. With an empty table, getCount is 0 and
     * the loop is skipped.
     */
    public ArrayList<BeanTest> TestDetail()
    {
        ArrayList<BeanTest> lstTestDetail=new ArrayList<>();
        SQLiteDatabase sld=getReadableDatabase();
        Cursor c=sld.rawQuery("select TestID,TestName,TotalQuestion,TotalCorrect,TotalAttempt,CreateDate,SubmitDate from MST_Test",null);
       // Positioning on the last row first is what lets moveToPrevious step backward, until it
       // returns false after the first row.
       c.moveToLast();
        if(c.getCount()>0)
        {
            do
            {
                BeanTest obj=new BeanTest();
                obj.setTestName(c.getString(c.getColumnIndex("TestName")));
                obj.setTestid(c.getInt(c.getColumnIndex("TestID")));
                obj.setTestCreateDate(c.getString(c.getColumnIndex("CreateDate")));
                obj.setTestSubmitDate(c.getString(c.getColumnIndex("SubmitDate")));
                obj.setTotalCorrect(c.getInt(c.getColumnIndex("TotalCorrect")));
                obj.setTotalAttempt(c.getInt(c.getColumnIndex("TotalAttempt")));
                obj.setTotalQuestion(c.getInt(c.getColumnIndex("TotalQuestion")));
                lstTestDetail.add(obj);
            }while (c.moveToPrevious());
        }
        c.close();
        sld.close();
        return lstTestDetail;
    }
}
