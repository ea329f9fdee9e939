/*
 * Drives the sura screen's audio and reading panel, bound with ButterKnife, and shares the
 * activity-scoped QuranViewModel with SuraActivity. Player state arrives through an
 * AudioViewController that is added to the view model in onResume and removed in onPause, so
 * progress reaches the panel only while it is resumed. Each choice writes AppSettings first and
 * then redraws: showSettings re-reads every value. Changes that affect the reader call back into
 * SuraActivity (refreshText, applyReadingSettings, onReciterChanged, hideAudioSettings), which the
 * fragment casts its host to. The reciter and background lists share ItemViewHolder, and both send
 * a tap on a locked item to unlock.
 */
package com.dranonor.muslim.qibla.quran.detail.audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelia.base.activity.BusinessActivity;
import com.caltezo.widget.ShSwitchView;
import com.dranonor.muslim.qibla.audio.AudioViewController;
import com.dranonor.muslim.qibla.main.SupportUsController;
import com.dranonor.muslim.qibla.quran.detail.SuraActivity;
import com.dranonor.muslim.qibla.quran.model.QuranTheme;
import com.dranonor.muslim.qibla.quran.model.VideoRecitationModel;
import com.dranonor.muslim.qibla.quran.setting.TranslationSettingV2Activity;
import com.dranonor.muslim.qibla.quran.viewmodel.QuranViewModel;
import com.muslim.prayertimes.qibla.app.R;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import unnamed.AppSettings;
import unnamed.QuranDataManager;
import unnamed.TimeFormatter;

/**
 * The audio settings panel of the sura screen: the sura and reciter playing with a seek bar and
 * previous/play/next, the reciters (locked ones are unlocked by supporting the app or premium),
 * verse repeat and volume, the reading backgrounds, the text size, the translation and tajweed,
 * and the reading brightness. Every choice is kept in AppSettings and shown at once.
 */
public class AudioSettingsFragment extends Fragment {
    public TextView suraName;
    public TextView reciterName;
    public SeekBar playerSeekBar;
    public TextView elapsedTimeTextView;
    public TextView remainingTimeTextView;
    public ImageView playerPreviousButton;
    public ImageView playerPlayButton;
    public ImageView playerNextButton;
    public TextView recitationsSectionTitle;
    public RecyclerView recitationsList;
    public TextView playbackSectionTitle;
    public ImageView repeatButton;
    public ImageView volumeDown;
    public SeekBar volumeSeekBar;
    public TextView tvRepeatCount;
    public TextView themeSectionTitle;
    public RecyclerView themesList;
    public TextView textSettingsSectionTitle;
    public ImageView textSizeMinusButton;
    public ImageView textSizePlusButton;
    public ImageView translationButton;
    public TextView brightnessSectionTitle;
    public SeekBar brightnessSeekBar;
    public TextView tvTextSize;
    public TextView tvTranslationName;
    public ShSwitchView switchView;
    public ImageView ivClose;

    public QuranViewModel viewModel;
    public AudioViewController playerCallback;
    public AudioManager audioManager;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quran_audio_settings_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The model is scoped to the activity, so this panel and the sura screen share one player
        // and one current chapter.
        viewModel = ViewModelProviders.of(requireActivity()).get(QuranViewModel.class);
        audioManager = (AudioManager) requireContext().getSystemService(Context.AUDIO_SERVICE);

        // The controller is built on the seek bar, the remaining-time label and the play button.
        // The overrides add the elapsed-time label and turn a finished drag into
        // viewModel.seekAudio.
        playerCallback = new AudioViewController(remainingTimeTextView, playerSeekBar, playerPlayButton) {
            @Override
            public void onProgress(int duration, int progress) {
                super.onProgress(duration, progress);
                elapsedTimeTextView.setText(TimeFormatter.formatMinutesSeconds(progress));
            }

            @Override
            public void onSeekStop(int progress) {
                viewModel.seekAudio(progress);
            }
        };
        playerCallback.bindListeners();
        // Tied to the view's lifecycle, so a chapter change updates the names only while the view
        // exists.
        viewModel.getChapterLiveData().observe(getViewLifecycleOwner(), value -> showSura());

        recitationsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recitationsList.setAdapter(new RecitationAdapter(QuranDataManager.getInstance(getContext()).getRecitations(getContext())));
        List<QuranTheme> themes = new ArrayList<>();
        // Five backgrounds numbered 1 to 5, the same indices that setQuranThemeIndex stores and
        // ThemeAdapter compares.
        for (int i = 1; i <= 5; i++) {
            themes.add(new QuranTheme(i, SuraActivity.getThemeBackground(i)));
        }
        themesList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        themesList.setAdapter(new ThemeAdapter(themes));

        // The bar uses the music stream's own scale, so its progress is a device volume step, not
        // a percentage.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the volume, with flag 0 so no system volume UI appears. A
                // programmatic setProgress from showSettings only updates the mute icon.
                if (fromUser) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                }
                volumeDown.setImageResource(progress == 0 ? R.drawable.ic_volume_off : R.drawable.ic_volume_up);
            }
        });
        // The bar spans 0..255, and each value the user picks is both saved and applied to the
        // window at once.
        brightnessSeekBar.setMax(255);
        brightnessSeekBar.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    AppSettings.getInstance().setTuneBright(progress);
                    QuranDataManager.setScreenBrightness(getActivity(), progress);
                }
            }
        });
        switchView.setOnCheckedChangeListener((button, checked) -> {
            // Writing only on a real change means that setting the switch to the stored value, as
            // showSettings does, never triggers a text refresh.
            if (checked != AppSettings.getInstance().isTajweedEnabled()) {
                AppSettings.getInstance().setTajweedEnabled(checked);
                ((SuraActivity) requireActivity()).refreshText();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Everything is re-read on resume, so changes made elsewhere, such as a translation picked
        // in TranslationSettingV2Activity, show on return.
        showSura();
        showSettings();
        viewModel.addAudioPlayerCallbackListener(playerCallback);
        // The panel opens in the middle of a recitation: it starts from where the player is.
        if (viewModel.audioService != null && viewModel.audioService.getCurrentChapter() == viewModel.getChapterIndex()) {
            // This snapshot is taken only when the service is on the chapter shown; otherwise the
            // controller waits for the player's own callbacks.
            playerCallback.onSnapshot(viewModel.audioService.getDuration(), viewModel.audioService.getPosition(),
                    viewModel.isPlayingCurrent(), viewModel.getChapterIndex());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.removeAudioPlayerCallbackListener(playerCallback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void showSura() {
        // A chapter index of 0 or below leaves the previous sura name in place.
        if (viewModel.getChapterIndex() > 0) {
            suraName.setText(viewModel.getCurrentChapterModel().getChapterName(getContext()));
        }
        String reciterId = AppSettings.getInstance().getAudioRecitation();
        for (VideoRecitationModel model : QuranDataManager.getInstance(getContext()).getRecitations(getContext())) {
            // The label takes the recitation whose id matches the saved one; with no match, the
            // old name stays.
            if (model.getId().equals(reciterId)) {
                reciterName.setText(model.getRecitor());
            }
        }
    }

    public void showSettings() {
        AppSettings settings = AppSettings.getInstance();
        tvRepeatCount.setText(settings.getRepeatMethodName());
        // The factor runs 0..4 but is shown as 1..5, and each button is disabled at its end of
        // that range.
        tvTextSize.setText(String.valueOf(settings.getQuranFontFactor() + 1));
        textSizeMinusButton.setEnabled(settings.getQuranFontFactor() > 0);
        textSizePlusButton.setEnabled(settings.getQuranFontFactor() < 4);
        tvTranslationName.setText(settings.getTranslationName());
        switchView.setChecked(settings.isTajweedEnabled());
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        brightnessSeekBar.setProgress(settings.getTuneBright(getContext()));
        recitationsList.getAdapter().notifyDataSetChanged();
        themesList.getAdapter().notifyDataSetChanged();
    }

    public void onPlayerPreviousButtonClicked() {
        viewModel.playPreviousChapter();
    }

    public void onPlayerPlayButtonClicked() {
        viewModel.playCurrent(getContext());
    }

    public void onPlayerNextButtonClicked() {
        viewModel.playNextChapter();
    }

    /**
     * Steps through the repeat choices: never, one, two, three times, indefinitely, then never
     * again.
     */
    public void onRepeatButtonClicked() {
        AppSettings settings = AppSettings.getInstance();
        // Modulo 5 wraps the choice, so position 4 returns to 0.
        settings.setRepeatJuzMethodPosition((settings.getRepeatJuzMethodPosition() + 1) % 5);
        tvRepeatCount.setText(settings.getRepeatMethodName());
    }

    public void onTextSizeMinusButtonClicked() {
        changeTextSize(-1);
    }

    public void onTextSizePlusButtonClicked() {
        changeTextSize(1);
    }

    public void changeTextSize(int step) {
        int factor = AppSettings.getInstance().getQuranFontFactor() + step;
        // Steps beyond the range are dropped; for example, factor 4 plus 1 gives 5, and nothing is
        // saved or redrawn.
        if (factor < 0 || factor > 4) {
            return;
        }
        AppSettings.getInstance().setQuranFontFactor(factor);
        // The label and buttons update first, then the reader rebuilds its text, whose sizes
        // SuraBaseAdapter reads from the settings at each bind.
        showSettings();
        ((SuraActivity) requireActivity()).refreshText();
    }

    public void onIvCloseClicked() {
        ((SuraActivity) requireActivity()).hideAudioSettings();
    }

    public void onTranslationButtonClicked() {
        TranslationSettingV2Activity.launch(requireContext());
    }

    /**
     * A locked reciter or background is offered through the support-us reward.
     */
    public void unlock() {
        // Assumes the host activity is a BusinessActivity, as the controller requires.
        SupportUsController.getInstance().start((BusinessActivity) requireActivity());
    }

    public class RecitationAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        private final List<VideoRecitationModel> recitations;

        public RecitationAdapter(List<VideoRecitationModel> recitations) {
            this.recitations = recitations;
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_recitation_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            VideoRecitationModel model = recitations.get(position);
            // The lock state is fixed when the row binds and the click handler uses that value, so
            // an unlock shows only once the rows rebind, as showSettings does on resume.
            boolean enabled = AppSettings.getInstance().isAudioRecitationEnabled(model.getId());
            holder.titleText.setText(model.getRecitor());
            holder.itemView.setSelected(model.getId().equals(AppSettings.getInstance().getAudioRecitation()));
            holder.lockImage.setVisibility(enabled ? View.GONE : View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                if (!enabled) {
                    unlock();
                } else if (!model.getId().equals(AppSettings.getInstance().getAudioRecitation())) {
                    AppSettings.getInstance().setAudioRecitation(model.getId());
                    notifyDataSetChanged();
                    showSura();
                    ((SuraActivity) requireActivity()).onReciterChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return recitations.size();
        }
    }

    public class ThemeAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        private final List<QuranTheme> themes;

        public ThemeAdapter(List<QuranTheme> themes) {
            this.themes = themes;
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quran_theme, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            QuranTheme theme = themes.get(position);
            // A background is usable only once its reward is recorded; a tap on a usable one saves
            // it even if it is already chosen, then reapplies the reading settings.
            boolean unlocked = AppSettings.getInstance().isQuranBgAdRewarded(theme.getIndex());
            holder.backgroundImage.setImageResource(theme.getResouce());
            holder.itemView.setSelected(theme.getIndex() == AppSettings.getInstance().getQuranThemeIndex());
            holder.lockImage.setVisibility(unlocked ? View.GONE : View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                if (!unlocked) {
                    unlock();
                } else {
                    AppSettings.getInstance().setQuranThemeIndex(theme.getIndex());
                    notifyDataSetChanged();
                    ((SuraActivity) requireActivity()).applyReadingSettings();
                }
            });
        }

        @Override
        public int getItemCount() {
            return themes.size();
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView backgroundImage;
        public ImageView lockImage;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            backgroundImage = itemView.findViewById(R.id.iv_bg);
            lockImage = itemView.findViewById(R.id.ivLock);
        }
    }

    /**
     * Leaves onProgressChanged to subclasses and ignores the start and end of touch tracking.
     */
    public abstract static class SimpleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
