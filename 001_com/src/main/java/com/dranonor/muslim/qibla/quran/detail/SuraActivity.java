/*
 * Shows one sura of the Quran either as a scrolled list of ayas or as Mushaf pages, with a bottom
 * player bar that drives a shared QuranViewModel. initParams reads the chapter, aya and selection
 * mode from the intent. initView wires LiveData observers so the view model's chapter, items, page
 * mode, page info, juz and playing position redraw the screen, and initData then switches the view
 * model to the chapter and connects the audio service. SuraListController is built at once, but
 * PageDisplayController is built only when page mode first turns on, so page code checks it for
 * null.
 */
package com.dranonor.muslim.qibla.quran.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.almelia.base.activity.BusinessActivity;
import com.almelia.business.entity.QuranActionModel;
import com.dranonor.muslim.qibla.audio.AudioViewController;
import com.dranonor.muslim.qibla.main.SupportUsController;
import com.dranonor.muslim.qibla.quran.detail.audio.AudioSettingsFragment;
import com.dranonor.muslim.qibla.quran.model.AyaModel;
import com.dranonor.muslim.qibla.quran.model.ChapterAyaListItemModel;
import com.dranonor.muslim.qibla.quran.model.PageModel;
import com.dranonor.muslim.qibla.quran.model.QuranChapterModel;
import com.dranonor.muslim.qibla.quran.recitors.RecitorsActivity;
import com.dranonor.muslim.qibla.quran.viewmodel.QuranViewModel;
import com.muslim.prayertimes.qibla.app.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import unnamed.AppConfigManager;
import unnamed.AppSettings;
import unnamed.DialogBuilder;
import unnamed.NoteChangedEvent;
import unnamed.QuranActionRepository;
import unnamed.QuranDataManager;
import unnamed.QuranInfo;
import unnamed.SuraListController;
import unnamed.TranslationChangedEvent;

/**
 * Reads one sura, as the aya list (SuraListController) or as Mushaf pages (PageDisplayController),
 * switched from the title bar. The bottom bar plays the recitation (previous sura, play/pause,
 * next sura), opens the audio settings panel over the list and the offline downloads. The title
 * bar also goes to any sura and aya. Leaving the screen keeps the aya reached as recently read;
 * the recitation goes on in the background. In selection mode (a verse picker) a tap picks an aya
 * and the add button returns it.
 */
public class SuraActivity extends BusinessActivity {
    /**
     * Keys shared by the incoming extras and the selection result; in the result the chapter and
     * aya keys carry a QuranChapterModel and an AyaModel instead of ints.
     */
    public static final String EXTRA_CHAPTER = "chapter";
    public static final String EXTRA_AYA = "aya";
    public static final String EXTRA_SELECT_MODE = "selectMode";
    public static final String EXTRA_REWARD = "reward";
    /** Request code under which selection mode returns the picked aya. */
    public static final int REQUEST_SELECT_AYA = 201;

    public RelativeLayout rlToolbar;
    public ImageView audioSettingsButton;
    public Button btnAdd;
    public RecyclerView mRecyclerView;
    public ViewGroup bottomBar;
    public ImageView playerPreviousButton;
    public ImageView playerPlayButton;
    public ImageView audioDownload;
    public ProgressBar playerProgressBar;
    public ImageView playerNextButton;
    public View listOverlay;
    public ViewPager mPageViewPager;

    public TextView suraTitleText;
    public TextView juzText;
    public QuranViewModel viewModel;
    public SuraListController listController;
    /**
     * Stays null until page mode is first shown.
     */
    public PageDisplayController pageController;
    public AudioViewController playerCallback;
    /**
     * Non-null exactly while the audio settings panel is attached. The toggle, the back key and
     * the overlay tap all read it as the panel's open flag.
     */
    public AudioSettingsFragment audioSettingsFragment;
    /**
     * Kept in 1..114 by initParams and updated by showChapter to the sura on show.
     */
    public int chapter;
    /**
     * The requested start aya, 0 when none was given; initData then may offer the last-read
     * position.
     */
    public int aya;
    public boolean selectMode;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added when the context is not an Activity, such as an application
     * or service context, because starting an activity from outside a task needs it.
     */
    public static void launch(Context context, int chapter, int aya) {
        Intent intent = new Intent(context, SuraActivity.class);
        intent.putExtra(EXTRA_CHAPTER, chapter);
        intent.putExtra(EXTRA_AYA, aya);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Activity activity, int chapter, boolean selectMode) {
        Intent intent = new Intent(activity, SuraActivity.class);
        intent.putExtra(EXTRA_CHAPTER, chapter);
        intent.putExtra(EXTRA_SELECT_MODE, selectMode);
        // Only a verse picker waits for the aya that onBtnAddViewClicked returns; -1 asks for no
        // result.
        activity.startActivityForResult(intent, selectMode ? REQUEST_SELECT_AYA : -1);
    }

    /**
     * extras carry "chapter" and "aya", as a notification sends them.
     */
    public static void start(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, SuraActivity.class);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    /**
     * Opens the last sura read (or the first) with the audio settings panel, where the reward just
     * unlocked (a background or a reciter) can be chosen.
     */
    public static void launchForReward(Context context, SupportUsController.SupportModel model) {
        List<QuranActionModel> recent = QuranActionRepository.getRemarks();
        Intent intent = new Intent(context, SuraActivity.class);
        // With an empty history the screen opens sura 1 at aya 0. Because the reward extra is
        // present, initData opens the audio panel rather than the last-read offer.
        intent.putExtra(EXTRA_CHAPTER, recent.isEmpty() ? 1 : recent.get(0).getChapterId());
        intent.putExtra(EXTRA_AYA, recent.isEmpty() ? 0 : recent.get(0).getAya());
        // The reward goes as the enum's ordinal; initData only checks that the extra exists.
        intent.putExtra(EXTRA_REWARD, model.getType().ordinal());
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sura;
    }

    @Override
    public void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        chapter = getIntent().getIntExtra(EXTRA_CHAPTER, 1);
        // A notification without a verse sends -1.
        if (chapter < 1 || chapter > 114) {
            chapter = 1;
        }
        // A missing aya reads as 0, meaning no start aya.
        aya = getIntent().getIntExtra(EXTRA_AYA, 0);
        selectMode = getIntent().getBooleanExtra(EXTRA_SELECT_MODE, false);
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setTitle(QuranDataManager.getTransliteratedSuraName(this, chapter));
        getTitleBar().addMenuIcon(R.drawable.ic_search, v -> showGoToDialog());
        getTitleBar().addMenuIcon(R.drawable.ic_quran_page, v -> togglePageMode());
    }

    @Override
    public void initView() {
        suraTitleText = findViewById(R.id.tv_title);
        juzText = findViewById(R.id.tv_juz_num);
        // The add button, which returns the picked aya, appears only in selection mode, and the
        // same flag goes to the list controller.
        btnAdd.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        listOverlay.setVisibility(View.GONE);

        viewModel = ViewModelProviders.of(this).get(QuranViewModel.class);
        listController = new SuraListController(this, mRecyclerView, viewModel);
        listController.setSelectedOnly(selectMode);

        // The progress bar shows when the player starts loading and hides on each later state
        // (prepared, playing, paused, complete), so it only marks the load time. Those overrides
        // call super first so the base controller's own handling still runs.
        playerCallback = new AudioViewController(playerPlayButton) {
            @Override
            public void onInitialize() {
                playerProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPrepared2(int duration) {
                super.onPrepared2(duration);
                playerProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPlaying() {
                super.onPlaying();
                playerProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPaused() {
                super.onPaused();
                playerProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                playerProgressBar.setVisibility(View.GONE);
            }
        };
        // Registered here and removed in onDestroy before the disconnect.
        viewModel.addAudioPlayerCallbackListener(playerCallback);

        // The LiveData values arrive untyped, hence the casts; each observer is tied to this
        // activity's lifecycle.
        viewModel.getChapterLiveData().observe(this, value -> showChapter((Integer) value));
        viewModel.getChapterItemsLiveData().observe(this, items -> listController.updateSuras((List<ChapterAyaListItemModel>) items));
        viewModel.getPageModeLiveData().observe(this, pageMode -> showPageMode((Boolean) pageMode));
        // The pair's first item is the PageModel. In list mode pageController is null and the
        // update is dropped. Turning to a page also sets the juz of that page, which the juz
        // observer below writes into juzText.
        viewModel.getPageInfoLiveData().observe(this, info -> {
            PageModel model = (PageModel) ((Pair) info).first;
            if (pageController != null && model != null) {
                pageController.showPosition(model.getPage());
                pageController.refreshCurrentPage();
                viewModel.setCurrentJuz(QuranInfo.getInstance().getJuz(model.getPage()));
            }
        });
        viewModel.getJuzLiveData().observe(this, juz -> juzText.setText(getString(R.string.quran_juz) + " "
                + QuranDataManager.localizeNumber(this, (Integer) juz)));
        viewModel.getProgressLiveData().observe(this, value -> showPlayingAya((Integer) value));
    }

    @Override
    public void initData() {
        // showChapter sets the chapter views before the pending scroll is set. An aya of 0 becomes
        // 1 for the view model, so a screen opened from launchForReward with no history starts it
        // at aya 1.
        showChapter(chapter);
        listController.setPendingScrollPosition(aya);
        viewModel.setCurrentAya(Math.max(aya, 1));
        // Page mode opens on the page of the aya.
        viewModel.switchChapter(chapter, Math.max(aya, 1));
        // Builds the page controller here when the view model already reports page mode at
        // opening.
        showPageMode(viewModel.isPageMode());
        viewModel.connectService(this);
        // A reward opening goes straight to the audio panel; otherwise an opening without an aya
        // may offer the last-read position.
        if (getIntent().hasExtra(EXTRA_REWARD)) {
            showAudioSettings();
        } else if (aya <= 0) {
            askLastRead();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so changes made on settings screens take effect when the user comes
        // back.
        applyReadingSettings();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a page controller that has been created has state to save.
        if (pageController != null) {
            pageController.saveState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before the disconnect so player callbacks stop reaching this
        // screen's views.
        viewModel.removeAudioPlayerCallbackListener(playerCallback);
        // The recitation goes on in the background; the main screen's player bar takes it over.
        viewModel.disconnect(this, false);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With the audio panel open, back closes the panel instead of leaving the screen.
        if (audioSettingsFragment != null) {
            hideAudioSettings();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteChanged(NoteChangedEvent event) {
        // A note changed elsewhere; the view model is asked to load its data again so the list can
        // pick up the change.
        viewModel.preLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTranslationChanged(TranslationChangedEvent event) {
        ((SuraListAdapter) listController.adapter).translationHidden = AppConfigManager.getInstance(this).isTranslationHidden();
        viewModel.preLoad();
    }

    /**
     * Keep-screen-on, the chosen background and the reading brightness, which the settings screens
     * may have changed.
     */
    public void applyReadingSettings() {
        AppSettings settings = AppSettings.getInstance();
        if (settings.isKeepScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        findViewById(R.id.sura_content).setBackgroundResource(getThemeBackground(settings.getQuranThemeIndex()));
        QuranDataManager.setScreenBrightness(this, settings.getTuneBright(this));
    }

    public static int getThemeBackground(int index) {
        int[] backgrounds = {R.drawable.quran_background_1, R.drawable.quran_background_2,
                R.drawable.quran_background_3, R.drawable.quran_background_4, R.drawable.quran_background_5};
        // index is 1-based and clamped to 1..5. Index 3 gives min(3,5)-1 = 2, the third
        // background. Index 9 gives 5-1 = 4, the last. Index 0 or below gives -1 or less, which is
        // raised to 0, the first.
        return backgrounds[Math.max(0, Math.min(index, backgrounds.length) - 1)];
    }

    /**
     * Redraws the verses after a text setting changed.
     */
    public void refreshText() {
        // Tajweed is copied into both the list adapter and the current page adapter; the page
        // adapter is null before the first page is built.
        listController.adapter.tajweedEnabled = AppSettings.getInstance().isTajweedEnabled();
        listController.adapter.notifyDataSetChanged();
        if (pageController != null) {
            if (pageController.currentAdapter != null) {
                pageController.currentAdapter.tajweedEnabled = AppSettings.getInstance().isTajweedEnabled();
            }
            pageController.refreshCurrentPage();
        }
    }

    public void showChapter(int chapterId) {
        // Chapter numbers below 1 are ignored.
        if (chapterId < 1) {
            return;
        }
        // The comparison is made before the field is overwritten. For the same chapter, the
        // pending scroll set by the caller is left alone.
        if (chapterId != chapter) {
            // Another sura starts at its top.
            listController.setPendingScrollPosition(1);
        }
        chapter = chapterId;
        getTitleBar().setTitle(QuranDataManager.getTransliteratedSuraName(this, chapterId));
        suraTitleText.setText(QuranDataManager.getArabicSuraName(this, chapterId));
        // The juz shown is that of the page holding aya 1 of the sura.
        juzText.setText(getString(R.string.quran_juz) + " " + QuranDataManager.localizeNumber(this,
                QuranInfo.getInstance().getJuz(QuranInfo.getInstance().getPageNumber(chapterId, 1))));
        // The previous icon is drawn disabled on sura 1, and the next icon on sura 114.
        playerPreviousButton.setImageResource(chapterId > 1 ? R.drawable.ic_play_previous : R.drawable.ic_play_previous_disable);
        playerNextButton.setImageResource(chapterId < 114 ? R.drawable.ic_play_next : R.drawable.ic_play_next_disable);
    }

    public void showPageMode(boolean pageMode) {
        mRecyclerView.setVisibility(pageMode ? View.GONE : View.VISIBLE);
        mPageViewPager.setVisibility(pageMode ? View.VISIBLE : View.GONE);
        if (pageMode) {
            // The first switch to page mode creates the controller; later switches turn its pager
            // to the view model's page.
            if (pageController == null) {
                pageController = new PageDisplayController(this, mPageViewPager, viewModel);
            } else {
                pageController.showPosition(viewModel.getPage());
            }
        }
    }

    /**
     * The aya being recited: the list scrolls to it when auto-scroll is on, the page turns to it.
     */
    public void showPlayingAya(int ayaNumber) {
        if (viewModel.isPageMode()) {
            if (pageController != null) {
                pageController.scrollToPage(ayaNumber);
            }
        } else {
            listController.refreshScrollPosition(ayaNumber);
        }
    }

    /**
     * Page mode opens on the page of the first aya in view.
     */
    public void togglePageMode() {
        // Only when leaving list mode, the first visible row sets the current aya. A header row
        // such as the bismillah at position 0 is not an aya item and leaves the current aya as it
        // was; the check below then raises it to at least 1.
        if (!viewModel.isPageMode()) {
            int first = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // The bounds check also covers NO_POSITION (-1), which an empty or not yet laid-out
            // list returns.
            if (first >= 0 && first < listController.adapter.getItemCount()) {
                ChapterAyaListItemModel item = (ChapterAyaListItemModel) listController.adapter.getItem(first);
                if (item.isAyaItem()) {
                    viewModel.setCurrentAya(item.getAya().getAya());
                }
            }
            if (viewModel.getCurrentAya() < 1) {
                viewModel.setCurrentAya(1);
            }
        }
        viewModel.togglePageMode();
    }

    public void goTo(int chapterId, int ayaNumber) {
        // On a new sura showChapter resets the pending scroll to 1, so the chosen aya is set after
        // it to replace that. For example, going to 2:255 from sura 112 sets the pending scroll to
        // 1, then 255 replaces it.
        showChapter(chapterId);
        listController.setPendingScrollPosition(ayaNumber);
        viewModel.setCurrentAya(ayaNumber);
        viewModel.switchChapter(chapterId, ayaNumber);
    }

    public void showGoToDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.quran_go_to_dlg_layout, null);
        NumberPicker suraPicker = view.findViewById(R.id.np_sura);
        NumberPicker ayaPicker = view.findViewById(R.id.np_aya);
        // Displayed values are indexed from the picker's minimum, so value i shows names[i - 1];
        // value 112 shows entry 111.
        String[] names = new String[114];
        for (int i = 1; i <= 114; i++) {
            names[i - 1] = QuranDataManager.localizeNumber(this, i) + ". " + QuranDataManager.getTransliteratedSuraName(this, i);
        }
        suraPicker.setMinValue(1);
        suraPicker.setMaxValue(114);
        suraPicker.setDisplayedValues(names);
        suraPicker.setValue(chapter);
        ayaPicker.setMinValue(1);
        ayaPicker.setMaxValue(QuranInfo.getInstance().getAyaCount(chapter));
        // Changing the sura resets the aya range to that sura's aya count; NumberPicker lowers a
        // current value above the new maximum.
        suraPicker.setOnValueChangedListener((picker, oldValue, newValue) ->
                ayaPicker.setMaxValue(QuranInfo.getInstance().getAyaCount(newValue)));
        DialogBuilder.create(this)
                .setTitle(R.string.quran_go_to)
                .setView(view)
                .setPositiveButton(R.string.comm_ensure, (dialog, which) -> goTo(suraPicker.getValue(), ayaPicker.getValue()))
                .setNegativeButton(R.string.comm_cancel)
                .show();
    }

    /**
     * With the last-read reminder on, a sura opened at its top offers to go back to the aya last
     * read in it.
     */
    public void askLastRead() {
        // Does nothing while the last-read reminder is off.
        if (!AppSettings.getInstance().isQuranProgressRemind()) {
            return;
        }
        // The first remark for this sura with an aya past 1 gives the offer; aya 1 is the sura's
        // top, so there is nothing to go back to. The return stops the loop, so at most one dialog
        // shows. For sura 113 at aya 4 the message ends in "Al-Falaq 113:4".
        for (QuranActionModel recent : (List<QuranActionModel>) QuranActionRepository.getRemarks()) {
            if (recent.getChapterId() == chapter && recent.getAya() > 1) {
                DialogBuilder.create(this)
                        .setTitle(R.string.quran_last_read_position)
                        .setMessage(getString(R.string.quran_sura_aya_title) + ": "
                                + QuranDataManager.getTransliteratedSuraName(this, chapter) + " " + chapter + ":" + recent.getAya())
                        .setPositiveButton(R.string.comm_ensure, (dialog, which) -> goTo(chapter, recent.getAya()))
                        .setNegativeButton(R.string.comm_cancel)
                        .show();
                return;
            }
        }
    }

    /**
     * Called by the aya list's play action.
     */
    public void playAya(int chapterId, int ayaNumber, boolean fullscreen) {
        viewModel.playFrom(this, chapterId, ayaNumber, fullscreen);
    }

    public void showAudioSettings() {
        // Keeps a second call from adding another fragment.
        if (audioSettingsFragment != null) {
            return;
        }
        audioSettingsFragment = new AudioSettingsFragment();
        // commitAllowingStateLoss lets the transaction run even after the activity's state has
        // been saved, where commit would throw.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.audio_settings_container, audioSettingsFragment)
                .commitAllowingStateLoss();
        // The overlay covers the list while the panel is open; tapping it closes the panel.
        listOverlay.setVisibility(View.VISIBLE);
        AppSettings.getInstance().markFirstAudioSettingShown();
    }

    public void hideAudioSettings() {
        if (audioSettingsFragment == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .remove(audioSettingsFragment)
                .commitAllowingStateLoss();
        // Clearing the field marks the panel closed for the toggle, the back key and
        // showAudioSettings.
        audioSettingsFragment = null;
        listOverlay.setVisibility(View.GONE);
    }

    /**
     * The reciter changed in the audio settings: its aya timings are fetched when the device has
     * none, and a sura being recited starts again with the new voice at the same place.
     */
    public void onReciterChanged() {
        // The timings are reset first, then downloadTimecode asks for those of the reciter now set
        // in AppSettings.
        QuranDataManager.getInstance(this).resetAyaTimings(this);
        QuranDataManager.getInstance(this).downloadTimecode(this, AppSettings.getInstance().getAudioRecitation());
        // audioService is null until the service is connected, and only then is playback stopped.
        if (viewModel.audioService != null) {
            viewModel.audioService.stopPlayback();
        }
    }

    public void onAudioSettingsButtonClicked() {
        if (audioSettingsFragment == null) {
            showAudioSettings();
        } else {
            hideAudioSettings();
        }
    }

    public void onListOverlayClicked() {
        hideAudioSettings();
    }

    /**
     * Returns the picked aya to the screen that asked for a verse.
     */
    public void onBtnAddViewClicked() {
        AyaModel selected = listController.adapter.getSelectedAya();
        // With nothing selected, the button does nothing and the screen stays open.
        if (selected == null) {
            return;
        }
        QuranChapterModel chapterModel = viewModel.getChapterModel(chapter);
        Intent data = new Intent();
        // The result reuses the extra keys but carries a QuranChapterModel and a Parcelable
        // AyaModel, not ints.
        data.putExtra(EXTRA_CHAPTER, chapterModel);
        data.putExtra(EXTRA_AYA, (Parcelable) selected);
        setResult(RESULT_OK, data);
        finish();
    }

    public void onPlayerPreviousButtonClicked() {
        viewModel.playPreviousChapter();
    }

    public void onPlayerPlayButtonClicked() {
        // The same button pauses a recitation in progress, as the player tests expect.
        viewModel.playCurrent(this);
    }

    public void onPlayerNextButtonClicked() {
        viewModel.playNextChapter();
    }

    public void onAudioDownloadButtonClicked() {
        // Opens the reciters screen for offline downloads.
        RecitorsActivity.launch(this);
    }
}
