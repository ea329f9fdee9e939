/*
 * Robolectric tests of the cards on the Today tab. Each test launches MainActivity through
 * MainLaunch, finds a card by its HomeItem type with card(), clicks a view on it, and then checks
 * either the Intent that shadowOf(main) recorded as started or the item types left in the Today
 * adapter. setUp gives every test an audible notification volume, a MainLaunch reset to Makkah and
 * a bound audio service, and a test that needs another state changes it before launching.
 * Singletons a test touches, such as QuestionRepository's current question and PremiumManager's
 * flags, are set or reset inside that test, the premium ones in a finally block.
 */
package com.dranonor.muslim.qibla.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import com.dranonor.muslim.qibla.home.viewholder.TodayBaseTodayViewHolder;
import com.dranonor.muslim.qibla.home.viewholder.TodayDailyQuestionViewHolder;
import com.dranonor.muslim.qibla.home.viewholder.TodayNotifyViewHolderToday;
import com.dranonor.muslim.qibla.main.MainActivity;
import com.dranonor.muslim.qibla.main.MainLaunch;
import com.dranonor.muslim.qibla.main.TodayFragment;
import com.dranonor.muslim.qibla.premium.PremiumActivity;
import com.dranonor.muslim.qibla.quora.QuoraListActivity;
import com.dranonor.muslim.qibla.quora.QuoraModel;
import com.dranonor.muslim.qibla.quran.detail.SuraActivity;
import com.dranonor.muslim.qibla.quran.model.DailyVerseModel;
import com.muslim.prayertimes.qibla.app.R;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.HomeItem;
import unnamed.PremiumManager;
import unnamed.QuestionRepository;
import unnamed.QuranDataManager;

/** Home cards on the Today tab: what their menus and taps open. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {

    private Application app;
    private AudioManager audio;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // AudioManager is kept so tests can set the notification stream before launch and during a
        // test.
        audio = app.getSystemService(AudioManager.class);
        // The adhan can be heard: the notification volume is up (Robolectric starts it at 0).
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
        MainLaunch.reset(MainLaunch.makkah(), false);
        MainLaunch.bindAudioService();
    }

    /** Scrolls the home list to the card of the type and returns its holder. */
    private static TodayBaseTodayViewHolder card(MainActivity main, int type) {
        // Scans the adapter for the first item of the given type; the index < 0 condition stops
        // the loop at the first match, so types [A, B, B] asked for B give index 1.
        TodayFragment today = MainLaunch.todayFragment(main);
        int index = -1;
        for (int i = 0; i < today.adapter.items.size() && index < 0; i++) {
            if (today.adapter.items.get(i).getType() == type) {
                index = i;
            }
        }
        // Fails with the type and row count when no item matches, rather than returning a null
        // holder below.
        assertTrue("card " + type + " in " + today.adapter.items.size() + " rows", index >= 0);
        // RecyclerView has a holder only for a laid-out position, so the list is scrolled there
        // and idled first; otherwise a card below the visible rows would come back null.
        today.recyclerView.scrollToPosition(index);
        MainLaunch.idle();
        return (TodayBaseTodayViewHolder) today.recyclerView.findViewHolderForAdapterPosition(index);
    }

    /** The share card's menu sends its saying, author and the app's store link through the share sheet. */
    @Test
    public void shareCardMenuSharesSaying() {
        MainActivity main = MainLaunch.launch().get();
        TodayBaseTodayViewHolder share = card(main, HomeItem.TYPE_SHARE);
        // Saying and author are read from the card itself, so the test holds whatever saying the
        // card picked.
        String saying = share.tvContent.getText().toString();
        String author = share.tvSubTitle.getText().toString();
        assertFalse(saying.isEmpty());

        // The right menu starts a chooser; its ACTION_SEND text joins the saying, the author and
        // the store link for this package, separated by newlines.
        share.llMenuRight.performClick();
        MainLaunch.idle();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(saying + "\n" + author + "\nhttps://play.google.com/store/apps/details?id=" + app.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The verse of the day card shows the verse and its Read opens it in its sura. */
    @Test
    public void dailyVerseReadOpensSura() {
        MainActivity main = MainLaunch.launch().get();
        // The verse is fetched the way the card gets it, so both agree on today's verse, and the
        // card's Arabic and Read label are checked against it.
        DailyVerseModel verse = QuranDataManager.getInstance(app).getDailyVerse(app, false);
        TodayBaseTodayViewHolder card = card(main, HomeItem.TYPE_DAILY_CLASS);
        assertEquals(verse.getArab(), card.tvContent.getText().toString());
        assertEquals(main.getString(R.string.comm_read), card.tvMenuLeft.getText().toString());

        // Read starts SuraActivity with the verse's chapter and aya as int extras.
        card.llMenuLeft.performClick();
        MainLaunch.idle();
        Intent sura = shadowOf(main).getNextStartedActivity();
        assertEquals(SuraActivity.class.getName(), sura.getComponent().getClassName());
        assertEquals(verse.getChapterId(), sura.getIntExtra(SuraActivity.EXTRA_CHAPTER, 0));
        assertEquals(verse.getAya(), sura.getIntExtra(SuraActivity.EXTRA_AYA, 0));
    }

    /**
     * The adhan-silent card comes only while the app's notifications are off (or the notification
     * volume is 0); its tip opens the app's notification settings and its close takes the card off.
     */
    @Test
    public void notificationsOffCardOpensSettingsAndCloses() {
        // With notifications enabled and the volume at 5 from setUp, no notify card is built.
        MainActivity heard = MainLaunch.launch().get();
        for (HomeItem item : MainLaunch.todayFragment(heard).adapter.items) {
            assertTrue("no card while the adhan is heard", item.getType() != HomeItem.TYPE_NOTIFY);
        }

        // Notifications are turned off on the shadow NotificationManager, then a reset and a new
        // launch build a list that holds the notify card, with the disabled text shown and the
        // volume tip gone because the volume is still 5.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MainLaunch.reset(MainLaunch.makkah(), false);
        MainActivity main = MainLaunch.launch().get();
        TodayNotifyViewHolderToday card = (TodayNotifyViewHolderToday) card(main, HomeItem.TYPE_NOTIFY);
        assertEquals(View.VISIBLE, card.tvNotificationDisable.getVisibility());
        assertEquals(View.GONE, card.rlNoVolumeTip.getVisibility());

        // The disabled text opens the app notification settings screen and names this package in
        // EXTRA_APP_PACKAGE.
        card.tvNotificationDisable.performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // Close takes the item out of the adapter's list, so the list itself is checked after
        // idle.
        card.imgClose.performClick();
        MainLaunch.idle();
        for (HomeItem item : MainLaunch.todayFragment(main).adapter.items) {
            assertTrue("card closed", item.getType() != HomeItem.TYPE_NOTIFY);
        }
    }

    /**
     * An option of the daily question card answers the question shown, stored as the quiz
     * stores it, and the tip says whether it was right; "more" opens the quiz.
     */
    @Test
    public void dailyQuestionOptionAnswersAndShowsTip() {
        // Cleared so the card picks its question afresh; getRandomQuestion(false), called after
        // launch, must then return the question the card shows.
        QuestionRepository.getInstance().currentQuestion = null;
        MainActivity main = MainLaunch.launch().get();
        TodayDailyQuestionViewHolder card = (TodayDailyQuestionViewHolder) card(main, HomeItem.TYPE_DAILY_QUESTION);
        QuoraModel question = QuestionRepository.getInstance().getRandomQuestion(false);
        assertEquals(question.getQuestion(), card.tvQuestion.getText().toString());
        assertEquals(View.GONE, card.tvTip.getVisibility());

        // Option 2 maps to index 1 of the options, and the tip is the correct title only when that
        // option's number equals getResult(), e.g. result 2 and option number 2 give
        // question_correct_title.
        card.llOption2.performClick();
        MainLaunch.idle();
        QuoraModel.Option chosen = question.getOptions().get(1);
        assertEquals(View.VISIBLE, card.tvTip.getVisibility());
        assertEquals(main.getString(question.getResult() == chosen.getNumber()
                ? R.string.question_correct_title : R.string.question_incorrect_title), card.tvTip.getText().toString());
        // The stored copy of the answered question, from loadQuestions(true), must carry the
        // chosen number as its user result.
        for (Object stored : QuestionRepository.getInstance().loadQuestions(true)) {
            if (((QuoraModel) stored).getId() == question.getId()) {
                assertEquals(chosen.getNumber(), ((QuoraModel) stored).getUserResult());
            }
        }
        // Answering stays on the card and starts no activity, while the right menu does open
        // QuoraListActivity.
        assertNull("answered on the card", shadowOf(main).getNextStartedActivity());

        card.llMenuRight.performClick();
        MainLaunch.idle();
        assertEquals(QuoraListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** After the volume tip raises the notification volume, the card, told by VolumeEvent, takes the tip off. */
    @Test
    public void volumeTipRaisesVolumeAndCardRedraws() {
        // Volume 0 with notifications on brings up the notify card with its volume tip shown.
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 0, 0);
        MainActivity main = MainLaunch.launch().get();
        TodayNotifyViewHolderToday card = (TodayNotifyViewHolderToday) card(main, HomeItem.TYPE_NOTIFY);
        assertEquals(View.VISIBLE, card.rlNoVolumeTip.getVisibility());

        card.rlNoVolumeTip.performClick();
        // Robolectric's audio service raises no stream from 0; here the system has raised it.
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 1, 0);
        // Idle delivers the volume change to the card before it is looked up.
        MainLaunch.idle();
        // The card is looked up again because the list redraws and the old holder may have been
        // rebound or recycled.
        card = (TodayNotifyViewHolderToday) card(main, HomeItem.TYPE_NOTIFY);
        assertEquals(View.GONE, card.rlNoVolumeTip.getVisibility());
    }

    /** The remove-ads card opens the premium screen, and goes away once billing finds the app's product bought. */
    @Test
    public void removeAdsCardGoesWhenPremium() throws Exception {
        MainActivity main = MainLaunch.launch().get();
        // The remove-ad text on the card starts PremiumActivity.
        card(main, HomeItem.TYPE_REMOVE_AD).itemView.findViewById(R.id.tv_remove_ad).performClick();
        assertEquals(PremiumActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The billing client is handed one in-app purchase of premium_lifetime; restore reads it,
        // and after idle the adapter must hold no remove-ad item.
        BillingClient.setTestPurchases("inapp", Collections.singletonList(new Purchase(
                "{\"productId\":\"premium_lifetime\",\"purchaseState\":1,\"purchaseToken\":\"token-1\"}", "")));
        try {
            PremiumManager.getInstance().restore();
            MainLaunch.idle();
            for (HomeItem item : MainLaunch.todayFragment(main).adapter.items) {
                assertTrue("remove-ads card while premium", item.getType() != HomeItem.TYPE_REMOVE_AD);
            }
        } finally {
            // Empties the test purchases and clears both PremiumManager flags so later tests see a
            // non-premium app even when an assertion above failed.
            BillingClient.setTestPurchases("inapp", Collections.emptyList());
            PremiumManager.getInstance().premium = false;
            PremiumManager.getInstance().ownedInLastAnswer = false;
        }
    }
}
