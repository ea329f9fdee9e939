/*
 * Shows a quiz question from QuestionRepository on a home card, with one row per option, and
 * records the user's answer. bind fills the question text, shows as many of the four option rows
 * as the question has options, and wires each shown row to answer. answer stores the chosen option
 * number on the question model, saves it on an io thread and logs the click. It then calls bind
 * again with the same item, so the tip reflects isAnswered and isCorrect from the question the
 * repository returns.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranonor.muslim.qibla.quora.QuoraListActivity;
import com.dranonor.muslim.qibla.quora.QuoraModel;
import com.muslim.prayertimes.qibla.app.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import unnamed.HomeItem;
import unnamed.QuestionRepository;

/**
 * Home card with the quiz question of the day and its options; an option answers it, as the quiz
 * does, and the tip then says whether the answer was right. The right menu opens the quiz.
 */
public class TodayDailyQuestionViewHolder extends TodayBaseTodayViewHolder {

    public TextView tvQuestion;
    public ViewGroup llOption1;
    public ViewGroup llOption2;
    public ViewGroup llOption3;
    public ViewGroup llOption4;
    public TextView tvTip;

    public TodayDailyQuestionViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bind(HomeItem item) {
        super.bind(item);
        ivIcon.setImageResource(R.drawable.home_flow_question);
        tvTitle.setText(R.string.daily_question);
        llMenuLeft.setVisibility(View.INVISIBLE);
        tvMenuRight.setText(R.string.question_more_q);

        // The four rows in display order; option i of the question goes into row i.
        ViewGroup[] optionViews = {llOption1, llOption2, llOption3, llOption4};
        QuoraModel question = QuestionRepository.getInstance().getRandomQuestion(false);
        // With no question, options stays null, so the text is empty and every row is hidden.
        List<QuoraModel.Option> options = question == null ? null : question.getOptions();
        tvQuestion.setText(question == null ? "" : question.getQuestion());
        for (int i = 0; i < optionViews.length; i++) {
            // Rows past the option count are hidden; with three options, rows 1 to 3 show and row
            // 4 is GONE.
            if (options != null && i < options.size()) {
                final QuoraModel.Option option = options.get(i);
                ((TextView) optionViews[i].getChildAt(0)).setText(option.getText());
                optionViews[i].setVisibility(View.VISIBLE);
                // The listener is set again on every bind, so a recycled row answers the question
                // and option of the current bind.
                optionViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer(question, option);
                    }
                });
            } else {
                optionViews[i].setVisibility(View.GONE);
            }
        }
        // The tip appears only once the question has an answer; before that it stays GONE.
        if (question != null && question.isAnswered()) {
            tvTip.setText(question.isCorrect() ? R.string.question_correct_title : R.string.question_incorrect_title);
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
        }
    }

    /** Records the first answer given to the question and shows the tip. */
    private void answer(QuoraModel question, QuoraModel.Option option) {
        // Only the first answer counts; later taps return before anything is stored, saved or
        // logged.
        if (question.isAnswered()) {
            return;
        }
        question.setUserResult(option.getNumber());
        // The repository write runs on an io thread and nothing waits for it; the returned true
        // only gives fromCallable a value to emit.
        Observable.fromCallable(() -> {
                    QuestionRepository.getInstance().recordAnswer(question);
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
        Map<String, String> params = new HashMap<>();
        params.put("action", "option");
        logClick(params);
        // Re-binding redraws the card, which now shows the correct or incorrect tip.
        bind(item);
    }

    /**
     * The right menu logs the action "more" and opens the quiz list.
     */
    public void onLlMenuRightClicked() {
        openQuiz("more");
    }

    private void openQuiz(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        logClick(params);
        QuoraListActivity.start(context);
    }
}
