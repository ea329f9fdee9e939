/*
 * Shows a list and a single audio player on one screen. createAdapter turns the NAMES resource ids
 * into a list, and NamesAdapter binds each id with its position number. For playback,
 * AudioPlayController plays one raw recording of all the names. AudioViewController is both the
 * listener for the seek bar and play icon and the receiver of the player's state changes, and its
 * seek callbacks are passed on to the player. The player is paused in onPause and released in
 * onDestroy.
 */
package com.dranonor.muslim.qibla.names99;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.almelia.base.activity.BusinessListActivity;
import com.almelia.base.widget.BaseViewHolder;
import com.caltezo.adapter.BaseRecycleViewAdapter;
import com.dranonor.muslim.qibla.audio.AudioPlayController;
import com.dranonor.muslim.qibla.audio.AudioViewController;
import com.muslim.prayertimes.qibla.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The 99 names of Allah (with the name Allah first), one row each, under a player for the
 * recitation of the names: play/pause, seek bar and remaining time.
 */
public class NamesActivity extends BusinessListActivity<NamesActivity.NamesAdapter> {
    /**
     * The names in order, name_00 (Allah) to name_99.
     */
    public static final int[] NAMES = {
            R.string.name_00_allah, R.string.name_01_ar_rahman, R.string.name_02_ar_rahim,
            R.string.name_03_al_malik, R.string.name_04_al_quddus, R.string.name_05_as_salam,
            R.string.name_06_al_mumin, R.string.name_07_al_muhaymin, R.string.name_08_al_aziz,
            R.string.name_09_al_jabbar, R.string.name_10_al_mutakabbir, R.string.name_11_al_khaliq,
            R.string.name_12_al_bari, R.string.name_13_al_musawwir, R.string.name_14_al_ghaffar,
            R.string.name_15_al_qahhar, R.string.name_16_al_wahhab, R.string.name_17_ar_razzaq,
            R.string.name_18_al_fattah, R.string.name_19_al_aleem, R.string.name_20_al_qabid,
            R.string.name_21_al_basit, R.string.name_22_al_khafid, R.string.name_23_ar_rafi,
            R.string.name_24_al_muizz, R.string.name_25_al_mudhill, R.string.name_26_as_sami,
            R.string.name_27_al_basir, R.string.name_28_al_hakam, R.string.name_29_al_adl,
            R.string.name_30_al_latif, R.string.name_31_al_khabeer, R.string.name_32_al_haleem,
            R.string.name_33_al_azeem, R.string.name_34_al_ghafur, R.string.name_35_ash_shakur,
            R.string.name_36_al_aliy, R.string.name_37_al_kabir, R.string.name_38_al_hafeez,
            R.string.name_39_al_muqeet, R.string.name_40_al_haseeb, R.string.name_41_al_jalil,
            R.string.name_42_al_karim, R.string.name_43_ar_raqib, R.string.name_44_al_mujib,
            R.string.name_45_al_wasi, R.string.name_46_al_hakim, R.string.name_47_al_wadud,
            R.string.name_48_al_majid, R.string.name_49_al_baith, R.string.name_50_ash_shahid,
            R.string.name_51_al_haqq, R.string.name_52_al_wakil, R.string.name_53_al_qawwiy,
            R.string.name_54_al_matin, R.string.name_55_al_waliy, R.string.name_56_al_hamid,
            R.string.name_57_al_muhsiy, R.string.name_58_al_mubdi, R.string.name_59_al_muid,
            R.string.name_60_al_muhyiy, R.string.name_61_al_mumit, R.string.name_62_al_hayy,
            R.string.name_63_al_qayyum, R.string.name_64_al_wajid, R.string.name_65_al_majid,
            R.string.name_66_al_wahid, R.string.name_67_al_ahad, R.string.name_68_as_samad,
            R.string.name_69_al_qadir, R.string.name_70_al_muqtadir, R.string.name_71_al_muqaddim,
            R.string.name_72_al_muakhkhir, R.string.name_73_al_awwal, R.string.name_74_al_akhir,
            R.string.name_75_az_zahir, R.string.name_76_al_batin, R.string.name_77_al_waliy,
            R.string.name_78_al_mutaaliy, R.string.name_79_al_barr, R.string.name_80_at_tawwab,
            R.string.name_81_al_muntaqim, R.string.name_82_al_afuw, R.string.name_83_ar_rauf,
            R.string.name_84_malik_ul_mulk, R.string.name_85_dhu_l_jalali_wa_l_ikram, R.string.name_86_al_muqsit,
            R.string.name_87_al_jami, R.string.name_88_al_ghaniy, R.string.name_89_al_mughniy,
            R.string.name_90_al_mani, R.string.name_91_ad_darr, R.string.name_92_an_nafi,
            R.string.name_93_an_nur, R.string.name_94_al_hadiy, R.string.name_95_al_badi,
            R.string.name_96_al_baqiy, R.string.name_97_al_warith, R.string.name_98_ar_rashid,
            R.string.name_99_as_sabur
    };

    public ImageView ivPlay;
    public SeekBar seekbar;
    public TextView tvLeftTime;

    /**
     * Created in initView and released in onDestroy; every playback call goes through it.
     */
    public AudioPlayController audioPlayer;
    /**
     * Set up as the player's state listener, so the play icon, seek bar and remaining time follow
     * the player rather than the taps.
     */
    public AudioViewController playController;

    @Override
    public int getLayoutId() {
        return R.layout.activity_names;
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setTitle(R.string.names99);
    }

    @Override
    public NamesAdapter createAdapter() {
        // The adapter takes a List of Integer, so the ids are boxed one by one. This keeps all 100
        // entries in order, so a row's position equals the name's number.
        List<Integer> names = new ArrayList<>();
        for (int name : NAMES) {
            names.add(name);
        }
        return new NamesAdapter(this, names);
    }

    @Override
    public void initView() {
        // The player is made first because the overridden seek callbacks below call audioPlayer.
        audioPlayer = new AudioPlayController(this);
        playController = new AudioViewController(tvLeftTime, seekbar, ivPlay) {
            @Override
            public void onSeekStart() {
                // super runs first so the view controller updates its own state, then the player
                // is told a seek has begun. The new position follows in onSeekStop.
                super.onSeekStart();
                audioPlayer.beginSeek();
            }

            @Override
            public void onSeekStop(int progress) {
                super.onSeekStop(progress);
                // The seek bar's progress goes to seekTo unchanged, so the bar's range and
                // seekTo's unit must match.
                audioPlayer.seekTo(progress);
            }
        };
        playController.bindListeners();
        // The view controller binds its own listeners before it is attached to the player, so
        // state changes it receives can be shown straight away.
        audioPlayer.setOnPlayStateListener(playController);
        // One recording covers all the names; rows have no audio of their own.
        audioPlayer.setSource(R.raw.names99);
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The play button toggles on the player's actual state, not on the icon shown.
                if (audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                } else {
                    audioPlayer.play();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops when the screen leaves the foreground. No onResume restarts it, so the
        // user taps play again on return.
        audioPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        // The player's resources are freed before the activity finishes tearing down.
        audioPlayer.release();
        super.onDestroy();
    }

    public static class NamesAdapter extends BaseRecycleViewAdapter<Integer, NamesAdapter.ViewHolder> {

        public NamesAdapter(Context context, List<Integer> names) {
            // No item click listener is passed, so the rows react to no taps.
            super(context, names, null);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_names;
        }

        @Override
        public ViewHolder createHolder(View itemView, int viewType) {
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindItem(ViewHolder holder, int position, int viewType) {
            // Allah comes first without a number; the 99 names are numbered from 1.
            holder.numberText.setText(position == 0 ? "" : String.valueOf(position));
            // getItem gives the boxed string resource id, which setText(int) resolves. For
            // example, position 1 shows "1" and name_01_ar_rahman.
            holder.nameText.setText(getItem(position));
        }

        public static class ViewHolder extends BaseViewHolder {
            public TextView numberText;
            public TextView nameText;

            public ViewHolder(View itemView) {
                super(itemView);
                numberText = itemView.findViewById(R.id.tvCount);
                nameText = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
