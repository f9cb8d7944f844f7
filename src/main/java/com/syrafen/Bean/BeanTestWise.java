/*
 * Mutable holder for one question's state within one test, linking a test id and a question id
 * with attempt, correctness, test and answer status.
 */
package com.syrafen.Bean;

public class BeanTestWise {

    private int testwiseQueID,testID;
    /**
     * Correctness and attempt are kept as strings, not int flags, and are read through isCorrect()
     * and isAttempt(), which return those strings.
     */
    private String isCorrect;
    private String isAttempt;
    private int questionID;

    private String testStatus,ansStatus;

    /**
     * Unlike BeanPractice.getAnsStatus, returns null when never set.
     */
    public String getAnsStatus() {
        return ansStatus;
    }

    public int getQuestionID() {
        return questionID;
    }

    public int getTestID() {
        return testID;
    }

    public String getTestStatus() {
        return testStatus;
    }

    public int getTestwiseQueID() {
        return testwiseQueID;
    }

    public String  isAttempt() {
        return isAttempt;
    }

    public String  isCorrect() {
        return isCorrect;
    }

    public void setAnsStatus(String ansStatus) {
        this.ansStatus = ansStatus;
    }

    public void setAttempt(String attempt) {
        isAttempt = attempt;
    }

    public void setCorrect(String correct) {
        isCorrect = correct;
    }

    public void setQuestionID(int questionID) {
        this.questionID = questionID;
    }

    public void setTestID(int testID) {
        this.testID = testID;
    }

    public void setTestStatus(String testStatus) {
        this.testStatus = testStatus;
    }

    public void setTestwiseQueID(int testwiseQueID) {
        this.testwiseQueID = testwiseQueID;
    }
}
