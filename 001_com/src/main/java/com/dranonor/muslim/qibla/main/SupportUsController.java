package com.dranonor.muslim.qibla.main;

import com.almelia.base.activity.BusinessActivity;
import com.dranonor.muslim.qibla.main.dialog.SupportRewardDialog;
import com.dranonor.muslim.qibla.quran.model.VideoRecitationModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.AppSettings;
import unnamed.PremiumManager;
import unnamed.QuranDataManager;
import unnamed.RewardVideoController;

/**
 * "Support us by watching ads": the user watches a rewarded ad and is given, in return, one of the
 * Quran contents that are locked for him (a reading background or a reciter), which
 * SupportRewardDialog then shows. Premium users have everything and see no ads, so for them the
 * offer is off.
 */
public class SupportUsController {
    /**
     * Backgrounds 2..5 can be locked; the first one is always free.
     */
    public static final int THEME_COUNT = 5;

    /**
     * Lazily created through the synchronized getInstance; one shared Random picks the rewards.
     */
    public static SupportUsController instance;

    public final Random random = new Random();

    public static synchronized SupportUsController getInstance() {
        if (instance == null) {
            instance = new SupportUsController();
        }
        return instance;
    }

    public boolean isEnabled() {
        // With null only backgrounds are counted, so the offer turns off once all four are
        // rewarded, even if reciters are still locked.
        return !PremiumManager.getInstance().isPremium() && !getLockedRewards(null).isEmpty();
    }

    /**
     * Shows the rewarded ad; when it pays out, a locked content is unlocked and shown.
     */
    public void start(final BusinessActivity activity) {
        new RewardVideoController().showRewardVideo(activity, () -> {
            // The list is rebuilt when the ad pays out, so content unlocked meanwhile is not given
            // twice. If nothing is left, the ad was watched and no dialog shows.
            List<SupportModel> rewards = getLockedRewards(activity);
            if (rewards.isEmpty()) {
                return;
            }
            // The pick is uniform. With 2 backgrounds and 3 reciters locked, each has a 1 in 5
            // chance.
            SupportModel reward = rewards.get(random.nextInt(rewards.size()));
            unlock(reward);
            SupportRewardDialog.show(activity, reward);
        }, "support_us");
    }

    /**
     * The locked backgrounds (data: the background number) and, with a context to read them, the
     * locked reciters (data: the VideoRecitationModel).
     */
    public List<SupportModel> getLockedRewards(BusinessActivity activity) {
        List<SupportModel> rewards = new ArrayList<>();
        // Indexes 2 to 5 inclusive: four lockable backgrounds.
        for (int index = 2; index <= THEME_COUNT; index++) {
            if (!AppSettings.getInstance().isQuranBgAdRewarded(index)) {
                rewards.add(new SupportModel(SupportModel.Type.QURAN, index));
            }
        }
        if (activity != null) {
            for (VideoRecitationModel model : QuranDataManager.getInstance(activity).getRecitations(activity)) {
                if (!AppSettings.getInstance().isAudioRecitationEnabled(model.getId())) {
                    rewards.add(new SupportModel(SupportModel.Type.RECITOR, model));
                }
            }
        }
        return rewards;
    }

    public void unlock(SupportModel reward) {
        if (reward.getType() == SupportModel.Type.QURAN) {
            // QURAN data must be an Integer and RECITOR data a VideoRecitationModel, or the cast
            // throws. ATHAN and WALLPAPER change nothing here.
            AppSettings.getInstance().setQuranBgAdRewarded((Integer) reward.getData());
        } else if (reward.getType() == SupportModel.Type.RECITOR) {
            AppSettings.getInstance().enableAudioRecitation(((VideoRecitationModel) reward.getData()).getId());
        }
    }

    /**
     * A reward: its kind and what it is (the background number for QURAN, a VideoRecitationModel
     * for RECITOR, the adhan name for ATHAN, a WallPaperCategoryModel for WALLPAPER).
     */
    public static class SupportModel {
        public enum Type {
            QURAN, RECITOR, ATHAN, WALLPAPER
        }

        private final Type type;
        private final Object data;

        public SupportModel(Type type, Object data) {
            this.type = type;
            this.data = data;
        }

        public Type getType() {
            return type;
        }

        public Object getData() {
            return data;
        }
    }
}
