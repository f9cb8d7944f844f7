/*
 * Mutable holder for one question, carrying the question, four options, the answer and the true
 * option. It also holds per-test and per-user state such as favourite, attempt and correctness
 * values. It only has getters and setters and does no validation; getAnsStatus is the one accessor
 * with logic.
 */
package com.syrafen.Bean;

public class BeanPractice {

    /**
     * testID here and testid on the next line are separate fields with their own accessors;
     * setting one leaves the other at its default of 0.
     */
    private int questionID,FQuestionID,IsFavourite,testwiseQueID,testID;
    /**
     * Unset strings stay null; only ansStatus is guarded on read.
     */
    private String question,optionA,optionB,optionC,optionD,answer,trueOption,isAttempt;
    private int languageID,isCorrect,testid;
    private String testStatus,ansStatus;

    /**
     * Turns a null status into "" and stores it, so later calls return "" until setAnsStatus sets
     * another value, null included.
     */
    public String getAnsStatus() {
        if(ansStatus == null)
        {
            ansStatus = "";
        }
        return ansStatus;
    }

    public void setAnsStatus(String ansStatus) {
        this.ansStatus = ansStatus;
    }

    public String getAnswer() {
        return answer;
    }

    public int getFQuestionID() {
        return FQuestionID;
    }

    public String getIsAttempt() {
        return isAttempt;
    }

    public int getIsCorrect() {
        return isCorrect;
    }

    /**
     * Returns the int as set; an unset bean returns 0, which AdapterMarkRevision shows as
     * unmarked, while 1 shows as marked.
     */
    public int getIsFavourite() {
        return IsFavourite;
    }

    public int getLanguageID() {
        return languageID;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getQuestion() {
        return question;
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

    public int getTestid() {
        return testid;
    }

    public int getTestwiseQueID() {
        return testwiseQueID;
    }

    public String getTrueOption() {
        return trueOption;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setFQuestionID(int FQuestionID) {
        this.FQuestionID = FQuestionID;
    }

    public void setIsAttempt(String isAttempt) {
        this.isAttempt = isAttempt;
    }

    public void setIsCorrect(int isCorrect) {
        this.isCorrect = isCorrect;
    }

    /**
     * Writes the capitalised field IsFavourite; the parameter differs only in case, so no this. is
     * needed.
     */
    public void setIsFavourite(int isFavourite) {
        IsFavourite = isFavourite;
    }

    public void setLanguageID(int languageID) {
        this.languageID = languageID;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public void setQuestion(String question) {
        this.question = question;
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

    public void setTestid(int testid) {
        this.testid = testid;
    }

    public void setTestwiseQueID(int testwiseQueID) {
        this.testwiseQueID = testwiseQueID;
    }

    public void setTrueOption(String trueOption) {
        this.trueOption = trueOption;
    }
}
