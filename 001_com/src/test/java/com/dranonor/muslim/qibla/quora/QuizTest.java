/*
 * Runs the daily quiz screen in English from the home grid or its start method. Each test answers
 * by tapping option rows, where option B (index 1) is right for the first question. The tests
 * check the correct and incorrect tallies, the check mark, the next and show-answer buttons, and
 * the history row opened from the quiz settings. They also check the day's round of five, the
 * extra questions that finish the set of eight, and the French reload after a language choice.
 * Before each test the previous app is forgotten and the quiz language is set to "en", so the
 * expected texts are English.
 */
package com.dranonor.muslim.qibla.quora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.dranonor.muslim.qibla.HomeGrid;
import com.dranonor.muslim.qibla.main.MainActivity;
import com.muslim.prayertimes.qibla.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AppSettings;
import unnamed.TimeFormatter;

/**
 * The daily quiz from the home grid: a question is answered, and the answer shows in the
 * history that the quiz settings open.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Before
    public void forgetPreviousApp() {
        HomeGrid.forgetPreviousApp();
        // The quiz language is set after the previous app is forgotten, so every test begins with
        // the English questions.
        AppSettings.getInstance().setQuoraLanguage("en");
    }

    @After
    public void closeScreens() {
        HomeGrid.closeAll();
    }

    @Test
    public void answeredQuestionShowsInHistory() {
        MainActivity main = HomeGrid.launch();
        // Taps the grid module labelled with the quiz string, and open builds the activity that
        // the tap started.
        QuoraListActivity quiz = HomeGrid.open(QuoraListActivity.class, HomeGrid.tapModule(main, R.string.quiz));
        assertEquals(View.VISIBLE, quiz.llQuestion.getVisibility());
        assertEquals("How many obligatory prayers are there each day in Islam?", quiz.tvQuestion.getText().toString());
        // Four options, lettered A to D, so index 1 is "B. 5".
        assertEquals(4, quiz.llOptions.getChildCount());

        // B. 5 is right.
        View right = quiz.llOptions.getChildAt(1);
        assertEquals("B. 5", ((TextView) right.findViewById(R.id.tvOption)).getText().toString());
        right.performClick();
        // One right answer gives a correct tally of 1 with no incorrect ones, a check on the
        // chosen row and the next button.
        assertEquals("1", quiz.tvCorrectCount.getText().toString());
        assertEquals("0", quiz.tvIncorrectCount.getText().toString());
        assertEquals(View.VISIBLE, right.findViewById(R.id.ivCheck).getVisibility());
        assertEquals(View.VISIBLE, quiz.btnNext.getVisibility());

        QuoraSettingActivity settings = HomeGrid.open(QuoraSettingActivity.class, HomeGrid.tap(quiz, quiz.ivSetting));
        QuestionRecordActivity history = HomeGrid.open(QuestionRecordActivity.class, HomeGrid.tap(settings, settings.liHistory));
        // History rows load off the main thread, so this waits until the adapter has items. The
        // layout then makes the RecyclerView create its row views.
        HomeGrid.waitFor("history rows", () -> history.adapter.getItemCount() > 0);
        HomeGrid.layout(history);
        View row = history.recyclerView.getChildAt(0);
        assertNotNull(row);
        // Today's row counts one question, answered right once and wrong never.
        assertEquals(TimeFormatter.currentDate(), ((TextView) row.findViewById(R.id.tvDate)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tvCount)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tvCorrectCount)).getText().toString());
        assertEquals("0", ((TextView) row.findViewById(R.id.tvIncorrectCount)).getText().toString());
    }

    @Test
    public void wrongAnswerCountsOnceAndCanRevealTheRightOne() {
        QuoraListActivity quiz = openQuiz();
        // Option A is a wrong answer.
        View wrong = quiz.llOptions.getChildAt(0);
        wrong.performClick();
        // A second tap on the same question changes nothing.
        quiz.llOptions.getChildAt(1).performClick();
        assertEquals("0", quiz.tvCorrectCount.getText().toString());
        assertEquals("1", quiz.tvIncorrectCount.getText().toString());
        assertEquals(View.GONE, quiz.llOptions.getChildAt(1).findViewById(R.id.ivCheck).getVisibility());

        // After a wrong answer the show-answer button appears. Tapping it marks option B with the
        // check and hides the button.
        assertEquals(View.VISIBLE, quiz.btnShowAnswer.getVisibility());
        quiz.btnShowAnswer.performClick();
        assertEquals(View.VISIBLE, quiz.llOptions.getChildAt(1).findViewById(R.id.ivCheck).getVisibility());
        assertEquals(View.GONE, quiz.btnShowAnswer.getVisibility());
    }

    @Test
    public void dayRoundMixesLevelsThenMoreQuestionsFinishesTheSet() {
        QuoraListActivity quiz = openQuiz();
        // Rounds of two level-1 questions, one level-2 and one level-3, five a day.
        assertEquals(Arrays.asList(1, 2, 5, 7, 3), answerAll(quiz));
        assertEquals(View.VISIBLE, quiz.clTip.getVisibility());
        assertEquals(quiz.getString(R.string.question_complete_title), quiz.tvCompleteTitle.getText().toString());
        assertEquals(View.VISIBLE, quiz.btnMoreQues.getVisibility());

        // Opened again the same day, the screen still says the day is done.
        QuoraListActivity again = openQuiz();
        assertEquals(View.VISIBLE, again.clTip.getVisibility());

        again.btnMoreQues.performClick();
        HomeGrid.idle();
        // Five questions are done and three remain (4, 6 and 8), so the first extra one is number
        // 6 of 8.
        assertEquals("6/8", again.tvProgress.getText().toString());
        assertEquals(Arrays.asList(4, 6, 8), answerAll(again));
        assertEquals(again.getString(R.string.question_all_complete_title), again.tvCompleteTitle.getText().toString());
        // With all eight answered, the all-complete title shows and there are no more questions to
        // ask for.
        assertEquals(View.GONE, again.btnMoreQues.getVisibility());
    }

    @Test
    public void languageChoiceReloadsTheQuiz() {
        QuoraListActivity quiz = openQuiz();
        QuoraSettingActivity settings = HomeGrid.open(QuoraSettingActivity.class, HomeGrid.tap(quiz, quiz.ivSetting));
        assertEquals("English", settings.tvLanguage.getText().toString());

        settings.llLanguage.performClick();
        // Item 2 of the language dialog is the third entry, which the next line shows to be
        // French.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        HomeGrid.idle();
        assertEquals("Français", settings.tvLanguage.getText().toString());
        assertEquals("fr", AppSettings.getInstance().getQuoraLanguage());
        // The quiz screen still open behind the settings has reloaded its question in French.
        assertEquals("Combien y a-t-il de prières obligatoires par jour en Islam ?", quiz.tvQuestion.getText().toString());
    }

    private static QuoraListActivity openQuiz() {
        // Opens the quiz through its start method instead of the home grid.
        return HomeGrid.open(QuoraListActivity.class, HomeGrid.startedBy(QuoraListActivity::start));
    }

    /** Answers each question left in the round with its first option; returns their ids. */
    private static List<Integer> answerAll(QuoraListActivity quiz) {
        List<Integer> ids = new ArrayList<>();
        // Stops when the screen has no current question, which happens once the round is finished.
        while (quiz.question != null) {
            ids.add(quiz.question.getId());
            quiz.llOptions.getChildAt(0).performClick();
            // Next moves to the following question, and the idle lets the screen load it before
            // the loop reads question again.
            quiz.btnNext.performClick();
            HomeGrid.idle();
        }
        return ids;
    }
}
