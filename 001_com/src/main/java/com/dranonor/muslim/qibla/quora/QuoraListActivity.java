/*
 * Runs a quiz screen that shows a round of questions one at a time and keeps day and total scores
 * on screen. initData and the language-change event both call loadSession, which builds a
 * PracticeSession off the main thread and passes it to showSession. showSession then draws either
 * the end card through showTip or the question at index through showQuestion. answer updates the
 * session's counters in memory and saves the answer on an io thread without waiting for it, so the
 * stored state is read again only at the next loadSession. The fields question and index are the
 * shared state: question is null while the end card shows, and the share, report and show-answer
 * handlers check it first.
 */
package com.dranonor.muslim.qibla.quora;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.almelia.base.activity.BusinessActivity;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.muslim.prayertimes.qibla.app.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.Analytics;
import unnamed.CompletionState;
import unnamed.DialogBuilder;
import unnamed.DimensionUtils;
import unnamed.PracticeSession;
import unnamed.QuestionRepository;
import unnamed.QuoraLanguageChangedEvent;
import unnamed.ToastUtils;

/**
 * The daily quiz: today's round from QuestionRepository.buildPracticeSession, one question at a
 * time. A tap on an option records the answer (correct or wrong is shown at once, a wrong one can
 * reveal the right option); Next moves on, and after the last question the round is built again,
 * which gives the "done for today" or "all done" card. More questions starts an extra round.
 * Share sends the question, report flags it, the gear opens the quiz settings.
 */
public class QuoraListActivity extends BusinessActivity {
    /**
     * Star images for zero to three stars. Every caller computes or clamps an index in 0..3; for
     * example, 7 correct of 10 in showTip gives Math.round(2.1) = 2.
     */
    private static final int[] LEVEL_STARS = {R.drawable.ic_quiz_star0, R.drawable.ic_quiz_star1, R.drawable.ic_quiz_star2, R.drawable.ic_quiz_star3};

    public TextView tvQuestion;
    public ViewGroup llOptions;
    public ViewGroup btnShare;
    public ViewGroup btnNext;
    public TextView tvAnswerCount;
    public ImageView ivComplete;
    public TextView tvCompleteMessage;
    public TextView tvCompleteTitle;
    public ViewGroup clTip;
    public TextView tvProgress;
    public ImageView ivReport;
    public ViewGroup btnMoreQues;
    public ViewGroup btnShowAnswer;
    public ImageView ivBack;
    public ImageView ivSetting;
    public ConstraintLayout titleLayout;
    public ConstraintLayout llQuestion;
    public LinearLayout llQuestionContent;
    public ImageView ivLevelComplete;
    public TextView tvLevelCompleteStar;
    public ImageView ivLevel;
    public TextView tvLevelStar;
    public ImageView ivLevelCompleteStar;
    public ImageView ivLevelStar;
    public TextView tvCorrectCount;
    public TextView tvIncorrectCount;
    public CircularProgressBar pbProgress;
    public CircularProgressBar pbProgressComplete;

    /**
     * The round last loaded. answer increments its day and total counters in place, and each
     * reload replaces it.
     */
    public PracticeSession session;
    /**
     * Position of the shown question in session.getQuestions().
     */
    public int index;
    /**
     * The question on screen, or null while the end card is shown; each button handler returns
     * early on null.
     */
    public QuoraModel question;

    public static void start(Context context) {
        context.startActivity(new Intent(context, QuoraListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quora_list;
    }

    @Override
    public void initParams(Bundle savedInstanceState) {
        // The layout has its own title row with the back and settings buttons.
        getTitleBar().setVisible(false);
    }

    @Override
    public void initView() {
        ((ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams()).topMargin = DimensionUtils.getStatusBarHeight(this);
        ivLevelStar.setImageResource(R.drawable.ic_question_star);
        ivLevelCompleteStar.setImageResource(R.drawable.ic_question_star);
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuoraSettingActivity.start(QuoraListActivity.this);
            }
        });
    }

    @Override
    public void initData() {
        loadSession(false);
    }

    /**
     * A change of quiz language rebuilds the round the same way as the first load, so the screen
     * jumps to the first question not yet answered today.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageChanged(QuoraLanguageChangedEvent event) {
        loadSession(false);
    }

    /**
     * Builds the round on the io thread; extraPractice asks for more questions once today's
     * round is done.
     */
    public void loadSession(final boolean extraPractice) {
        // buildPracticeSession runs on an io thread and showSession runs on the main thread, so a
        // slow round build never blocks the UI.
        addDisposable(Observable.fromCallable(() -> QuestionRepository.getInstance().buildPracticeSession(extraPractice))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSession));
    }

    public void showSession(PracticeSession session) {
        this.session = session;
        tvLevelStar.setText(String.valueOf(session.getTotalCorrectCount()));
        tvAnswerCount.setText(String.valueOf(session.getTotalCorrectCount() + session.getTotalIncorrectCount()));
        // The round lists today's answered questions first; the first new one follows them.
        index = session.getDayAnsweredCount();
        CompletionState state = session.getState();
        // The end card appears for either completion state, or when today's answered count already
        // covers the list; for example, 10 questions with 10 answered today gives index 10 and
        // nothing to show. Only COMPLETE selects the all-done text and hides "more questions".
        if (state == CompletionState.COMPLETE || state == CompletionState.DAY_COMPLETE || index >= session.getQuestions().size()) {
            showTip(state == CompletionState.COMPLETE);
        } else {
            showQuestion();
        }
    }

    /**
     * The end card: today's score ring and stars; "more questions" only while questions remain.
     */
    public void showTip(boolean allComplete) {
        question = null;
        llQuestion.setVisibility(View.GONE);
        clTip.setVisibility(View.VISIBLE);
        tvCompleteTitle.setText(allComplete ? R.string.question_all_complete_title : R.string.question_complete_title);
        tvCompleteMessage.setText(allComplete ? R.string.question_all_complete_message : R.string.question_complete_message);
        btnMoreQues.setVisibility(allComplete ? View.GONE : View.VISIBLE);
        int correct = session.getDayCorrectCount();
        int answered = correct + session.getDayIncorrectCount();
        // A maximum of at least 1 keeps the ring defined when nothing was answered today; 0 of 1
        // draws it empty.
        pbProgressComplete.setProgressMax(Math.max(answered, 1));
        pbProgressComplete.setProgress(correct);
        // Stars are the share of correct answers scaled to 3 and rounded: 2 of 3 gives 2, 1 of 4
        // gives round(0.75) = 1. The answered == 0 branch avoids dividing by zero and shows no
        // stars.
        ivLevelComplete.setImageResource(LEVEL_STARS[answered == 0 ? 0 : Math.round(3f * correct / answered)]);
        tvLevelCompleteStar.setText(String.valueOf(session.getTotalCorrectCount()));
    }

    public void showQuestion() {
        // index is in range here, because showSession and onBtnNextBuClicked call this only after
        // comparing index with the list size.
        question = session.getQuestions().get(index);
        clTip.setVisibility(View.GONE);
        llQuestion.setVisibility(View.VISIBLE);
        btnNext.setVisibility(View.GONE);
        btnShowAnswer.setVisibility(View.GONE);

        int size = session.getQuestions().size();
        tvProgress.setText((index + 1) + "/" + size);
        pbProgress.setProgressMax(size);
        // Counts the questions finished before this one; answer moves it on to index + 1.
        pbProgress.setProgress(index);
        // The level is clamped so that any value below 0 or above 3 still maps to a star image.
        ivLevel.setImageResource(LEVEL_STARS[Math.max(0, Math.min(3, question.getLevel()))]);
        tvCorrectCount.setText(String.valueOf(session.getDayCorrectCount()));
        tvIncorrectCount.setText(String.valueOf(session.getDayIncorrectCount()));
        tvQuestion.setText(question.getQuestion());

        // Old rows must go first, because markOption walks every child of llOptions and casts its
        // tag.
        llOptions.removeAllViews();
        for (int i = 0; i < question.getOptions().size(); i++) {
            final QuoraModel.Option option = question.getOptions().get(i);
            View row = getLayoutInflater().inflate(R.layout.layout_question_option, llOptions, false);
            ((TextView) row.findViewById(R.id.tvOption)).setText((char) ('A' + i) + ". " + option.getText());
            // The option stored as the tag lets markOption find a row by its option number.
            row.setTag(option);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer(option);
                }
            });
            llOptions.addView(row);
        }
    }

    /**
     * Records the first answer given to the shown question and marks it right or wrong.
     */
    public void answer(QuoraModel.Option option) {
        // Taps are ignored on the end card and on a question that already reports isAnswered, so a
        // second tap cannot count twice.
        if (question == null || question.isAnswered()) {
            return;
        }
        // A local reference keeps this question for the background save even if Next or a reload
        // replaces the field before that save runs.
        final QuoraModel answered = question;
        answered.setUserResult(option.getNumber());
        // The save runs on an io thread; the screen updates below neither wait for it nor react to
        // its outcome.
        addDisposable(Observable.fromCallable(() -> {
                    QuestionRepository.getInstance().recordAnswer(answered);
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .subscribe());
        boolean correct = answered.isCorrect();
        Analytics.getInstance().event("e_question_answer").param("id", answered.getId()).param("correct", correct).send();
        // The counters change in place so that the labels and a later end card match without a
        // reload.
        if (correct) {
            session.setDayCorrectCount(session.getDayCorrectCount() + 1);
            session.setTotalCorrectCount(session.getTotalCorrectCount() + 1);
        } else {
            session.setDayIncorrectCount(session.getDayIncorrectCount() + 1);
            session.setTotalIncorrectCount(session.getTotalIncorrectCount() + 1);
            // Show answer is offered only after a wrong answer.
            btnShowAnswer.setVisibility(View.VISIBLE);
        }
        tvCorrectCount.setText(String.valueOf(session.getDayCorrectCount()));
        tvIncorrectCount.setText(String.valueOf(session.getDayIncorrectCount()));
        tvLevelStar.setText(String.valueOf(session.getTotalCorrectCount()));
        tvAnswerCount.setText(String.valueOf(session.getTotalCorrectCount() + session.getTotalIncorrectCount()));
        // The ring counts this question as done as soon as it is answered.
        pbProgress.setProgress(index + 1);
        markOption(option.getNumber(), correct);
        btnNext.setVisibility(View.VISIBLE);
    }

    /**
     * Colours every row whose option number matches, green or red, and shows its check icon. It is
     * used for the tapped option and, with correct set to true, for the right option when the
     * answer is revealed.
     */
    private void markOption(int number, boolean correct) {
        for (int i = 0; i < llOptions.getChildCount(); i++) {
            View row = llOptions.getChildAt(i);
            if (((QuoraModel.Option) row.getTag()).getNumber() == number) {
                row.setBackgroundResource(correct ? R.drawable.bg_question_item_correct : R.drawable.bg_question_item_incorrect);
                ImageView check = row.findViewById(R.id.ivCheck);
                check.setImageResource(correct ? R.drawable.ic_question_correct : R.drawable.ic_question_err);
                check.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onBtnShareClicked() {
        if (question == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, question.shareText(this));
        startActivity(Intent.createChooser(send, getString(R.string.comm_share)));
    }

    public void onBtnNextBuClicked() {
        // Past the last question, the round is rebuilt with extraPractice false, and showSession
        // then picks the end card from the new state.
        index++;
        if (index < session.getQuestions().size()) {
            showQuestion();
        } else {
            loadSession(false);
        }
    }

    /**
     * Asks before flagging the shown question; a report is sent as an analytics event.
     */
    public void onTvReportClicked() {
        if (question == null) {
            return;
        }
        // Held in a local so the confirmation reports the question that was shown, even if the
        // user has moved on before confirming.
        final QuoraModel reported = question;
        DialogBuilder.create(this)
                .setMessage(R.string.report_this_question)
                .setNegativeButton(R.string.comm_cancel)
                .setPositiveButton(R.string.comm_ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Analytics.getInstance().event("e_question_report")
                                .param("id", reported.getId())
                                .param("language", session.getLanguage())
                                .send();
                        ToastUtils.show(QuoraListActivity.this, R.string.report_success, Toast.LENGTH_SHORT);
                    }
                })
                .show();
    }

    public void onBtnMoreQuesClicked() {
        loadSession(true);
    }

    public void onBtnShowAnswerClicked() {
        if (question != null) {
            // Marks the option whose number equals getResult() as correct; the wrongly picked row
            // keeps its incorrect mark, so both stay visible.
            markOption(question.getResult(), true);
            btnShowAnswer.setVisibility(View.GONE);
        }
    }
}
