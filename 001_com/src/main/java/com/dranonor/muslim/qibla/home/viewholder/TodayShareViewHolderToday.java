package com.dranonor.muslim.qibla.home.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.muslim.prayertimes.qibla.app.R;

import java.util.Random;

import unnamed.HomeItem;

/**
 * Home cell showing one randomly picked saying with its author and a share action.
 */
public class TodayShareViewHolderToday extends TodayBaseTodayViewHolder {

    public String shareWord;
    public String shareAuthor;
    public String shareLink;

    public TodayShareViewHolderToday(Context context, View itemView) {
        super(context, itemView);

        // The two arrays are read by the same index, so share_words_author must have at least as
        // many entries as share_words.
        String[] words = this.context.getResources().getStringArray(R.array.share_words);
        String[] authors = this.context.getResources().getStringArray(R.array.share_words_author);
        Random random = new Random();
        // The pick happens once per holder, so the same saying stays on this cell across rebinds.
        // An empty words array makes nextInt throw.
        int randomIndex = random.nextInt(words.length);
        shareWord = words[randomIndex];
        shareAuthor = authors[randomIndex];
        shareLink = "https://play.google.com/store/apps/details?id=com.example.sample";
    }

    @Override
    public void update(boolean isShowingThisView) {
    }

    @Override
    public void bind(HomeItem item) {
        super.bind(item);

        headerIcon.setImageResource(R.drawable.home_flow_mosque);
        headerTitle.setText(R.string.app_name);
        contentText.setText(shareWord);
        contentText.setVisibility(View.VISIBLE);
        subText.setText(shareAuthor);
        subText.setVisibility(View.VISIBLE);
        // The author line is aligned toward the end of the reading direction, left for
        // right-to-left layouts.
        if (isRtl()) {
            subText.setGravity(Gravity.LEFT);
        } else {
            subText.setGravity(Gravity.RIGHT);
        }
        // INVISIBLE rather than GONE keeps the left menu's space in the layout.
        leftMenu.setVisibility(View.INVISIBLE);
        rightMenuText.setText(R.string.comm_share_app);
        rightMenuIcon.setImageResource(R.drawable.home_flow_btn_share);
    }
}
