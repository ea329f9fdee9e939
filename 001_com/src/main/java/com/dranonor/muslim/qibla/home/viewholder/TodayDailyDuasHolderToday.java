/*
 * Binds the daily dua card from the item's DuasAyaModel and keeps that dua in a field. The click
 * handlers wired by the view binding then act on the dua currently shown. The text tap and the
 * image tap both open the dua in its chapter and differ only in the logged action.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dranonor.muslim.qibla.doa.DoaDetailActivity;
import com.dranonor.muslim.qibla.doa.DuasActivity;
import com.dranonor.muslim.qibla.doa.model.DuasAyaModel;
import com.muslim.prayertimes.qibla.app.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.HomeItem;

/**
 * Home card with the dua of the day: Arabic text, translation and reference. The text opens the
 * dua in its chapter, the left menu the duas list and the right menu shares the dua.
 */
public class TodayDailyDuasHolderToday extends TodayBaseTodayViewHolder {

    public TextView tvContent2;
    public TextView tvContent3;

    public DuasAyaModel aya;

    public TodayDailyDuasHolderToday(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bind(HomeItem item) {
        super.bind(item);
        // The item's data must be a DuasAyaModel. It is stored before the views are filled,
        // because every click handler reads it.
        aya = (DuasAyaModel) item.getData();
        ivIcon.setImageResource(R.drawable.home_flow_dua_hands);
        tvTitle.setText(R.string.doa_daily_duas);
        tvSubTitle.setText(aya.getChapterName());
        tvContent.setText(aya.getArabText());
        tvContent2.setText(aya.getTrans());
        tvContent3.setText(aya.getRef());
        tvSubTitle.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.VISIBLE);
        tvContent2.setVisibility(View.VISIBLE);
        tvMenuLeft.setText(R.string.doa_more_duas);
        ivMenuLeft.setImageResource(R.drawable.home_flow_btn_read);
        tvMenuRight.setText(R.string.comm_share);
        ivMenuRight.setImageResource(R.drawable.home_flow_btn_share);
    }

    public void onTvContentClicked() {
        logAction("content");
        DoaDetailActivity.startWithAya(context, aya.getChapterId(), aya.getId());
    }

    public void onIvWallpaperClicked() {
        logAction("image");
        DoaDetailActivity.startWithAya(context, aya.getChapterId(), aya.getId());
    }

    public void onLlMenuLeftClicked() {
        logAction("more");
        DuasActivity.start(context);
    }

    public void onLlMenuRightClicked() {
        logAction("share");
        // Shares plain text through a chooser titled with the share string: the Arabic text, the
        // transliteration (getTrans) and the reference, one per line. The translation in the app
        // language (getLocal) is not included.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, aya.getArabText() + "\n" + aya.getTrans() + "\n" + aya.getRef());
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.comm_share)));
    }

    /**
     * Wraps the action in the one-entry map that logClick sends along with the card type.
     */
    private void logAction(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        logClick(params);
    }
}
