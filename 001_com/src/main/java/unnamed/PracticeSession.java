/*
 * Mutable holder for a quiz round, filled through its setters. Every field starts at its Java
 * default (null, 0 or false) except the question list. No setter checks or derives a value, so the
 * counts agree only as far as the caller keeps them in line.
 */
package unnamed;

import com.dranonor.muslim.qibla.quora.QuoraModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A day's quiz round as QuestionRepository.buildPracticeSession builds it: its state, the
 * questions to show (today's answered ones first, then the new ones), and the correct/incorrect
 * counts of today and of all time.
 */
public class PracticeSession {
    private String language;
    private CompletionState state;
    /**
     * Starts as an empty list, so a session whose questions are never set still yields an empty
     * list, not null.
     */
    private List<QuoraModel> questions = new ArrayList<>();
    private int dayCorrectCount;
    private int dayIncorrectCount;
    private int totalCorrectCount;
    private int totalIncorrectCount;
    private int answeredCorrectCount;
    private int dayAnsweredCount;
    private boolean firstRound;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Null until setState is called.
     */
    public CompletionState getState() {
        return state;
    }

    public void setState(CompletionState state) {
        this.state = state;
    }

    /**
     * Returns the held list itself, so a caller's changes to it show in the session.
     */
    public List<QuoraModel> getQuestions() {
        return questions;
    }

    /**
     * Stores the given list as is, without a copy; passing null makes getQuestions return null.
     */
    public void setQuestions(List<QuoraModel> questions) {
        this.questions = questions;
    }

    /**
     * Zero until set, like the other counts.
     */
    public int getDayCorrectCount() {
        return dayCorrectCount;
    }

    public void setDayCorrectCount(int dayCorrectCount) {
        this.dayCorrectCount = dayCorrectCount;
    }

    public int getDayIncorrectCount() {
        return dayIncorrectCount;
    }

    public void setDayIncorrectCount(int dayIncorrectCount) {
        this.dayIncorrectCount = dayIncorrectCount;
    }

    public int getTotalCorrectCount() {
        return totalCorrectCount;
    }

    public void setTotalCorrectCount(int totalCorrectCount) {
        this.totalCorrectCount = totalCorrectCount;
    }

    public int getTotalIncorrectCount() {
        return totalIncorrectCount;
    }

    public void setTotalIncorrectCount(int totalIncorrectCount) {
        this.totalIncorrectCount = totalIncorrectCount;
    }

    public void setAnsweredCorrectCount(int answeredCorrectCount) {
        this.answeredCorrectCount = answeredCorrectCount;
    }

    public int getDayAnsweredCount() {
        return dayAnsweredCount;
    }

    public void setDayAnsweredCount(int dayAnsweredCount) {
        this.dayAnsweredCount = dayAnsweredCount;
    }

    public void setFirstRound(boolean firstRound) {
        this.firstRound = firstRound;
    }
}
