/*
 * Holds one quiz question with two to four answer options, the number of the correct option and
 * the user's chosen option, and turns the question into shareable text. The public constructor
 * builds the option list once. It numbers the options 1 to 4 in the order of the text arguments
 * and shuffles them when the id is above 50. isAnswered and isCorrect both read the stored
 * userResult. shareText labels the options in their current list order and adds a localized footer
 * with a link that carries the app language.
 */
package com.dranonor.muslim.qibla.quora;

import android.content.Context;
import android.text.TextUtils;

import com.muslim.prayertimes.qibla.app.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppConfigManager;

public class QuoraModel implements Serializable {
    private int id;
    private int level;
    private String question;
    private List<Option> options;
    private int result;
    private String answerDate;
    private int userResult;

    private QuoraModel() {}

    /**
     * text1 and text2 are always added, even when empty, while text3 and text4 are added only when
     * non-empty, so the list holds two to four options. level and answerDate stay unset until
     * their setters run.
     */
    public QuoraModel(int id, String question, String text1, String text2, String text3, String text4, int result, int userResult) {
        this.id = id;
        this.question = question;
        options = new ArrayList<>();
        options.add(new Option(1, text1));
        options.add(new Option(2, text2));
        if (!TextUtils.isEmpty(text3)) {
            options.add(new Option(3, text3));
        }
        if (!TextUtils.isEmpty(text4)) {
            options.add(new Option(4, text4));
        }
        // Options of questions after the first 50 are shown in random order
        if (id > 50) {
            Collections.shuffle(options);
        }
        this.result = result;
        this.userResult = userResult;
    }

    public String getAnswerDate() {
        return answerDate;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public List<Option> getOptions() {
        return options;
    }

    public String getQuestion() {
        return question;
    }

    public int getResult() {
        return result;
    }

    public int getUserResult() {
        return userResult;
    }

    /**
     * Any userResult of zero or below counts as not answered.
     */
    public boolean isAnswered() {
        return userResult > 0;
    }

    public boolean isCorrect() {
        return userResult == result;
    }

    public void setAnswerDate(String answerDate) {
        this.answerDate = answerDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setUserResult(int userResult) {
        this.userResult = userResult;
    }

    public String shareText(Context context) {
        StringBuilder builder = new StringBuilder(context.getResources().getString(R.string.question_share_title));
        builder.append("\n");
        builder.append("\n");
        builder.append(question);
        builder.append("\n");
        // Labels follow list order, not option numbers, so a shuffled question still reads A, B, C
        // in display order; index 2 gives 2 + 65 = 67, the letter C.
        for (int i = 0; i < options.size(); i++) {
            // Option labels A, B, C, ...
            builder.append((char) (i + 65));
            builder.append(". ");
            builder.append(Option.textOf(options.get(i)));
            builder.append("\n");
        }
        builder.append("\n").append(context.getResources().getString(R.string.question_more_q)).append("\n")
            .append("https://app-share.example/quora.html?l=" + AppConfigManager.getInstance(context).getLanguage()).append("\n")
            .append(context.getResources().getString(R.string.app_name));
        return builder.toString();
    }

    /**
     * Pairs an option's text with the fixed number assigned to it in the QuoraModel constructor.
     */
    public static class Option implements Serializable {
        public int number;
        public String text;

        public Option(int number, String text) {
            this.number = number;
            this.text = text;
        }

        public static String textOf(Option option) {
            return option.text;
        }

        public int getNumber() {
            return number;
        }

        public String getText() {
            return text;
        }
    }
}
