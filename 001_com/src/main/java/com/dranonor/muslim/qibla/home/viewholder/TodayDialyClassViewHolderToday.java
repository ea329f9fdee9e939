/*
 * Shows the verse of the day on a home card and lets the user read or share it. bind casts the
 * item's data to DailyVerseModel and keeps it in verse, where every click handler reads it. The
 * wallpaper, the text and the left menu all go through read, which logs its own action and opens
 * SuraActivity at the verse's chapter and aya. The right menu shares the verse as plain text. The
 * handlers depend on bind having run first, since verse is set only there.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dranonor.muslim.qibla.quran.detail.SuraActivity;
import com.dranonor.muslim.qibla.quran.model.DailyVerseModel;
import com.muslim.prayertimes.qibla.app.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.HomeItem;

/**
 * Home card with the verse of the day: Arabic text, translation and reference. The text and the
 * left menu open the verse in its sura; the right menu shares it.
 */
public class TodayDialyClassViewHolderToday extends TodayBaseTodayViewHolder {

    /**
     * Set by bind; the share and read handlers read it.
     */
    public DailyVerseModel verse;

    public TodayDialyClassViewHolderToday(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bind(HomeItem item) {
        super.bind(item);
        // The item's data must be a DailyVerseModel, or the cast throws ClassCastException.
        verse = (DailyVerseModel) item.getData();
        ivIcon.setImageResource(R.drawable.navi_quran);
        tvTitle.setText(R.string.daily_verse);
        tvSubTitle.setText(verse.getReference(context));
        tvContent.setText(verse.getArab());
        mTvContent2.setText(verse.getVerse());
        tvSubTitle.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.VISIBLE);
        mTvContent2.setVisibility(View.VISIBLE);
        tvMenuLeft.setText(R.string.comm_read);
        ivMenuLeft.setImageResource(R.drawable.home_flow_btn_read);
        tvMenuRight.setText(R.string.comm_share);
        ivMenuRight.setImageResource(R.drawable.home_flow_btn_share);
    }

    public void onIvWallpaperClicked() {
        read("image");
    }

    public void onTvContentClicked() {
        read("content");
    }

    public void onLlMenuLeftClicked() {
        read("read");
    }

    public void onLlMenuRightClicked() {
        logAction("share");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text puts the Arabic, the translation and the reference on separate lines.
        intent.putExtra(Intent.EXTRA_TEXT, verse.getArab() + "\n" + verse.getVerse() + "\n" + verse.getReference(context));
        // A chooser lets the user pick the target app; its title is the same string as the menu
        // label.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.comm_share)));
    }

    private void read(String action) {
        logAction(action);
        // Opens the sura screen at this verse's chapter id and aya.
        SuraActivity.launch(context, verse.getChapterId(), verse.getAya());
    }

    /**
     * Every click on this card is logged under the "action" key with the name of its source.
     */
    private void logAction(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        logClick(params);
    }
}
