/*
 * Holds one day's quiz tally: a date label plus correct and incorrect counts. The counts are set
 * directly or bumped by one per answer through the add methods, and are read by the history list.
 */
package com.dranonor.muslim.qibla.quora;

public class QuestionRecordModel {

    private String date;

    private int correct;

    private int inCorrect;

    public void addCorrect() {
        correct++;
    }

    public void addIncorrect() {
        inCorrect++;
    }

    public int getCorrect() {
        return correct;
    }

    public String getDate() {
        return date;
    }

    public int getInCorrect() {
        return inCorrect;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setInCorrect(int inCorrect) {
        this.inCorrect = inCorrect;
    }

}
