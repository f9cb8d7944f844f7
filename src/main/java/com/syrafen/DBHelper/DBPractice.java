/*
 * Reads and writes the question bank (MST_Question), tests (MST_Test) and per-test question rows
 * (MST_TestWiseQuestion) in the asset-backed database named by Constant.DBName. A test runs in a
 * fixed order. DBTestDetail.InsertTest creates the MST_Test row. selectRandomQue then finds that
 * row's TestID by name and date and writes one MST_TestWiseQuestion row per picked question.
 * updateTestWiseQuestion records each answer, and getTotalCorrect and getTotalAttempt sum the
 * flags that updateResult copies back onto MST_Test. Each method opens its own database handle and
 * closes it before returning, so no connection is shared between calls.
 */
package com.syrafen.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syrafen.Bean.BeanPractice;
import com.syrafen.Bean.BeanTest;
import com.syrafen.Design.TestActivity;
import com.syrafen.Utility.Constant;
import com.syrafen.Utility.Utili;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

/**
 * The constructor passes null for both the storage directory and the cursor factory, with the same
 * name and version that DBTestDetail and DB_MarkRev use, so all three open one database.
 */
public class DBPractice extends SQLiteAssetHelper {
    public DBPractice(Context context) {
        super(context, Constant.DBName, null, null, Constant.DBVersion);
    }

    /**
     * Returns every question in cursor order, with its Favourite flag. An empty table gives an
     * empty list, because moveToFirst returns false and the loop never runs.
     */
    public ArrayList<BeanPractice> selectAllQuestion()
   {
       ArrayList<BeanPractice> lst=new ArrayList<>();
       SQLiteDatabase sld=getReadableDatabase();
       Cursor c=sld.rawQuery("Select QuestionID," +
               "Question,Option_A," +
               "Option_B,Option_C," +
               "Option_D,Answer," +
               "TrueOption,Favourite from MST_Question",null);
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
                lst.add(obj);
           } while (c.moveToNext());
       }
       sld.close();
       return  lst;
   }

    public ArrayList<BeanTest> selectAllTest()
    {
        ArrayList<BeanTest> lst=new ArrayList<>();
        SQLiteDatabase sld=getReadableDatabase();
        Cursor c=sld.rawQuery("Select * from MST_Test",null);
        if(c.moveToFirst())
        {
            do {
                BeanTest object=new BeanTest();
                object.setTestid(c.getInt(c.getColumnIndex("TestID")));
                object.setTestName(c.getString(c.getColumnIndex("TestName")));
                object.setTestCreateDate(c.getString(c.getColumnIndex("CreateDate")));
                object.setTotalQuestion(c.getInt(c.getColumnIndex("TotalQuestion")));
                object.setTotalCorrect(c.getInt(c.getColumnIndex("TotalCorrect")));
                object.setTotalAttempt(c.getInt(c.getColumnIndex("TotalAttempt")));
                lst.add(object);
            } while (c.moveToNext());
        }
        sld.close();
        return lst;
    }
    /**
     * Precondition: an MST_Test row with exactly this TestName and createDate must already exist,
     * because getTestId reads its first result without checking. Call DBTestDetail.InsertTest
     * first.
     */
    public ArrayList<BeanPractice> selectRandomQue(String TestName,String createDate)   {
        ArrayList<BeanPractice> lst = new ArrayList<>();
        // The pick is driven by the current MST_Question row count and TestActivity.TotalQue. Each
        // returned value is then used directly as a QuestionID in the WHERE clause below.
        ArrayList<Integer> questionIDs = Utili.randomQuestion(getTableRowCount("MST_Question"), TestActivity.TotalQue);
        int testID = getTestId(TestName,createDate);
        for (int i = 0; i < questionIDs.size(); i++) {
            SQLiteDatabase sld = getReadableDatabase();
            Cursor c = sld.rawQuery("Select " +
                    "QuestionID," +
                    "Question," +
                    "Option_A," +
                    "Option_B," +
                    "Option_C," +
                    "Option_D," +
                    "Answer," +
                    "TrueOption " +
                    "from MST_Question " +
                    "WHERE QuestionID=" + questionIDs.get(i), null);
            // The row is read without checking the moveToFirst result, so every picked ID must
            // exist in MST_Question.
            c.moveToFirst();


            BeanPractice obj = new BeanPractice();
            obj.setQuestionID(c.getInt(c.getColumnIndex("QuestionID")));
            obj.setQuestion(c.getString(c.getColumnIndex("Question")));
            obj.setOptionA(c.getString(c.getColumnIndex("Option_A")));
            obj.setOptionB(c.getString(c.getColumnIndex("Option_B")));
            obj.setOptionC(c.getString(c.getColumnIndex("Option_C")));
            obj.setOptionD(c.getString(c.getColumnIndex("Option_D")));
            obj.setAnswer(c.getString(c.getColumnIndex("Answer")));
            obj.setTrueOption(c.getString(c.getColumnIndex("TrueOption")));


            // The new link row starts with TestStatus, IsCorrect and IsAttempt at 0, so a fresh
            // test sums to 0 correct and 0 attempted. AnswerStatus takes whatever value a new bean
            // holds.
            SQLiteDatabase sld1 = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("TestID", testID);
            cv.put("QuestionID", obj.getQuestionID());
            cv.put("AnswerStatus", obj.getAnsStatus());
            cv.put("TestStatus", 0);
            cv.put("IsCorrect", 0);
            cv.put("IsAttempt", 0);

            // List order matches the order of the picked IDs and of the inserted
            // MST_TestWiseQuestion rows.
            lst.add(obj);
            sld1.insert("MST_TestWiseQuestion", null, cv);
            c.close();
            sld.close();
            sld1.close();
        }
        return lst;
    }

    /**
     * Counts rows by loading the whole table and taking the cursor's getCount. An empty table
     * returns 0.
     */
    public int getTableRowCount(String TableName)
    {
        SQLiteDatabase sld=getReadableDatabase();
        Cursor c1=sld.rawQuery("Select * from "+TableName,null);
        c1.moveToFirst();
        int count=c1.getCount();
        c1.close();
        sld.close();
        return count;
    }

    /**
     * Matches on both name and date. If several rows match, the first returned row's TestID wins.
     * If none match, reading the cursor at an invalid position throws.
     */
    public int getTestId(String TestName,String TestCreateDate){
        SQLiteDatabase sld=getReadableDatabase();
        Cursor c1=sld.rawQuery("Select TestID from MST_Test where TestName=? and CreateDate=?",
                new String[]{String.valueOf(TestName), String.valueOf(TestCreateDate)});
        c1.moveToFirst();
        int TestID=c1.getInt(c1.getColumnIndex("TestID"));
        c1.close();
        sld.close();
        return TestID;
    }
    /**
     * Returns true only when no MST_Test row has this exact name. One or more matches gives false.
     */
    public boolean CompareTestName(String TestName)
    {
        Boolean isNewName=true;
        SQLiteDatabase sld=getReadableDatabase();
        Cursor c1=sld.rawQuery("select TestName from MST_Test where TestName= ?",new String[]{String.valueOf(TestName)});
        if(c1.getCount()>0)
        {
            isNewName=false;
        }
        sld.close();
        return isNewName;
    }
    /**
     * Fills only Answer and TrueOption. An unknown id returns a bean with both left unset, not
     * null.
     */
    public BeanPractice selectQuestionByID(int id){
        BeanPractice object=new BeanPractice();
        SQLiteDatabase sld=getReadableDatabase();
        Cursor c=sld.rawQuery("select Answer,TrueOption from MST_Question where QuestionID="+id,null);
        if(c.moveToFirst())
        {
            object.setAnswer(c.getString(c.getColumnIndex("Answer")));
            object.setTrueOption(c.getString(c.getColumnIndex("TrueOption")));
        }
        sld.close();
        return object;
    }

    /**
     * The result has one entry per MST_TestWiseQuestion row of the test, in the same order.
     */
    public ArrayList<BeanPractice >selectTestWiseQuestion(int TestID)
    {
        ArrayList<BeanPractice> lst = new ArrayList<>();
        // IDs come back in MST_TestWiseQuestion order. The loop then runs one join query per ID,
        // which preserves that order in the result.
        ArrayList<Integer>QuestionIDs=getQuestionIdsByTest(TestID);
        for (int i = 0; i < QuestionIDs.size(); i++) {

            SQLiteDatabase sld = getReadableDatabase();
            // The join filters on both QuestionID and TestID. If a question appeared twice in one
            // test, both entries would read the same first matching row.
            Cursor c = sld.rawQuery("Select mtq.IsCorrect,mtq.IsAttempt,mtq.TestStatus,mtq.AnswerStatus,mtq.QuestionID,mtq.TestWiseQuestionID,mq.QuestionID,mq.Question,mq.Option_A,mq.Option_B,mq.Option_C," +
                    "mq.Option_D,mq.Answer,mq.TrueOption from MST_TestWiseQuestion mtq inner join MST_Question mq on mtq.QuestionID=mq.QuestionID where mtq.QuestionID=" + QuestionIDs.get(i) + " and mtq.TestID=?", new String[]{String.valueOf(TestID)});
            c.moveToFirst();

            BeanPractice obj = new BeanPractice();
            // QuestionID is selected from both tables. The join condition makes the two values
            // equal, so either column index gives the same number.
            obj.setQuestionID(c.getInt(c.getColumnIndex("QuestionID")));
            obj.setQuestion(c.getString(c.getColumnIndex("Question")));
            obj.setOptionA(c.getString(c.getColumnIndex("Option_A")));
            obj.setOptionB(c.getString(c.getColumnIndex("Option_B")));
            obj.setOptionC(c.getString(c.getColumnIndex("Option_C")));
            obj.setOptionD(c.getString(c.getColumnIndex("Option_D")));
            obj.setAnswer(c.getString(c.getColumnIndex("Answer")));
            obj.setTrueOption(c.getString(c.getColumnIndex("TrueOption")));
            obj.setAnsStatus(c.getString(c.getColumnIndex("AnswerStatus")));
            obj.setIsCorrect(c.getInt(c.getColumnIndex("IsCorrect")));
            // IsAttempt and TestStatus are read as strings, so a stored 0 arrives as "0".
            obj.setIsAttempt(c.getString(c.getColumnIndex("IsAttempt")));
            obj.setTestStatus(c.getString(c.getColumnIndex("TestStatus")));
            obj.setTestwiseQueID(c.getInt(c.getColumnIndex("TestWiseQuestionID")));
            lst.add(obj);
            c.close();
            sld.close();
        }
        return lst;
    }


    ArrayList<Integer>getQuestionIdsByTest(int TestID){
        ArrayList<Integer>lst=new ArrayList<>();
        SQLiteDatabase sld=getReadableDatabase();
       Cursor c= sld.rawQuery("Select QuestionID from MST_TestWiseQuestion where TestID='"+TestID+"'",null);
        if (c.moveToFirst()){
            do{


                // The value is read as text and parsed, so a non-numeric QuestionID would throw
                // NumberFormatException.
                lst.add(Integer.parseInt(c.getString(c.getColumnIndex("QuestionID"))));
            }while(c.moveToNext());
        }
        c.close();
        sld.close();
        return lst;
    }

    /**
     * Sums the 0/1 IsCorrect flags of one test; for example, flags 1, 0, 1 give 2. The query gives
     * the result column no alias, so it is looked up by its expression text "sum(IsCorrect)".
     */
    public int getTotalCorrect(int TestID)
    {
        SQLiteDatabase sld=getReadableDatabase();
      Cursor c=sld.rawQuery("Select sum(IsCorrect) from MST_TestWiseQuestion where TestID="+TestID,null);
      c.moveToFirst();
        int totalCorrect=c.getInt(c.getColumnIndex("sum(IsCorrect)"));
      sld.close();
      return totalCorrect;
    }

    /**
     * Same pattern as getTotalCorrect, over IsAttempt. updateTestWiseQuestion sets that flag to 1
     * for each answered question.
     */
    public int getTotalAttempt(int TestID)
    {
        SQLiteDatabase sld=getReadableDatabase();
        Cursor c=sld.rawQuery("Select sum(IsAttempt) from MST_TestWiseQuestion where TestID="+TestID,null);
        c.moveToFirst();
        int totalAttempt=c.getInt(c.getColumnIndex("sum(IsAttempt)"));
        sld.close();
        return totalAttempt;
    }
    /**
     * Overwrites only the two totals on the MST_Test row. The callers are expected to pass the
     * sums from getTotalAttempt and getTotalCorrect.
     */
    public void updateResult(int testID,int totalAttempt,int totalCorrect)
    {
        SQLiteDatabase sld=getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put("TotalAttempt",totalAttempt);
        cv.put("TotalCorrect",totalCorrect);
        sld.update("MST_Test",cv,"TestID="+testID,null);
        sld.close();
    }

    /**
     * DB_MarkRev lists rows where Favourite equals 1, so passing 1 marks a question for revision
     * and any other value removes it from that list.
     */
    public void updateRev(int rev,int QuestionID)
    {
        SQLiteDatabase sld=getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put("Favourite",rev);
        sld.update("MST_Question",cv,"QuestionID="+QuestionID,null);
        sld.close();
    }

    /**
     * Marks the question attempted and stores its answer and correctness. Every row with this
     * TestID and QuestionID pair is updated.
     */
    public void updateTestWiseQuestion(String AnsStatus,int TestID,int QuestionID,int Iscorrect)
    {
        SQLiteDatabase sld=getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put("AnswerStatus",AnsStatus);
        cv.put("IsAttempt",1);
        cv.put("IsCorrect",Iscorrect);
        sld.update("MST_TestWiseQuestion",cv,"TestID="+TestID+" AND QuestionID="+QuestionID,null);
        sld.close();
    }
    /**
     * Resets every row of the test to AnswerStatus "f", unattempted and incorrect, so both sums
     * drop to 0. TestStatus and the totals stored on MST_Test are not touched here.
     */
    public void updateTestStatus(int TestID)
    {
        SQLiteDatabase sld=getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put("AnswerStatus","f");
        cv.put("IsAttempt",0);
        cv.put("IsCorrect",0);
        sld.update("MST_TestWiseQuestion",cv,"TestID="+TestID,null);
        sld.close();
    }

    /**
     * Removes only the MST_Test row. This method issues no delete on MST_TestWiseQuestion.
     */
    public void delete(int TestID)
    {
        SQLiteDatabase sld=getWritableDatabase();
        sld.delete("MST_Test","TestID="+TestID,null);
        sld.close();
    }

}
