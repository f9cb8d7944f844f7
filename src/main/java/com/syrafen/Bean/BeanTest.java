/*
 * Mutable holder for one saved test: its id, language, name, creation and submission dates as
 * strings, and its question, attempted and correct counts. LstTestAdapter displays these and
 * derives the incorrect count as totalAttempt minus totalCorrect.
 */
package com.syrafen.Bean;

public class BeanTest {

    /**
     * The counts are not cross-checked. Nothing here keeps totalCorrect at or below totalAttempt,
     * or totalAttempt at or below totalQuestion.
     */
    private int testid,langID,totalQuestion,totalAttempt,totalCorrect;
    private String testName,testCreateDate,testSubmitDate;

    public int getLangID() {
        return langID;
    }

    /**
     * Returned as stored; LstTestAdapter prints it without parsing.
     */
    public String getTestCreateDate() {
        return testCreateDate;
    }

    public String getTestName() {
        return testName;
    }

    public String getTestSubmitDate() {
        return testSubmitDate;
    }

    public int getTestid() {
        return testid;
    }

    public int getTotalAttempt() {
        return totalAttempt;
    }

    public int getTotalCorrect() {
        return totalCorrect;
    }

    public int getTotalQuestion() {
        return totalQuestion;
    }

    public void setLangID(int langID) {
        this.langID = langID;
    }

    public void setTestCreateDate(String testCreateDate) {
        this.testCreateDate = testCreateDate;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public void setTestSubmitDate(String testSubmitDate) {
        this.testSubmitDate = testSubmitDate;
    }

    public void setTestid(int testid) {
        this.testid = testid;
    }

    public void setTotalAttempt(int totalAttempt) {
        this.totalAttempt = totalAttempt;
    }

    public void setTotalCorrect(int totalCorrect) {
        this.totalCorrect = totalCorrect;
    }

    public void setTotalQuestion(int totalQuestion) {
        this.totalQuestion = totalQuestion;
    }
}
