/*
 * Shows a card with a saying picked at random from string resources, plus its author, and shares
 * the saying, the author and the app's store page link as plain text. The pick happens once in the
 * constructor, so every bind of the same holder shows the same saying. A tap on the content and a
 * tap on the right menu each log a click with their own action value and then open the share
 * chooser.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.muslim.prayertimes.qibla.app.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import unnamed.HomeItem;

public class TodayShareViewHolderToday extends TodayBaseTodayViewHolder {

    public String shareWord;
    public String shareAuthor;
    public String shareLink;

    public TodayShareViewHolderToday(Context context, View itemView) {
        super(context, itemView);

        String[] words = this.context.getResources().getStringArray(R.array.share_words);
        String[] authors = this.context.getResources().getStringArray(R.array.share_words_author);
        Random random = new Random();
        // One index is used for both arrays, so share_words_author must be at least as long as
        // share_words. If share_words is empty, nextInt throws IllegalArgumentException.
        int randomIndex = random.nextInt(words.length);
        shareWord = words[randomIndex];
        shareAuthor = authors[randomIndex];
        shareLink = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    @Override
    public void update(boolean isShowingThisView) {
    }

    @Override
    public void bind(HomeItem item) {
        super.bind(item);

        ivIcon.setImageResource(R.drawable.home_flow_mosque);
        tvTitle.setText(R.string.app_name);
        tvContent.setText(shareWord);
        tvContent.setVisibility(View.VISIBLE);
        tvSubTitle.setText(shareAuthor);
        tvSubTitle.setVisibility(View.VISIBLE);
        // Gravity.LEFT and RIGHT are absolute directions, so the author lines up at the end side
        // of the card: left in right-to-left layouts and right otherwise.
        if (isRtl()) {
            tvSubTitle.setGravity(Gravity.LEFT);
        } else {
            tvSubTitle.setGravity(Gravity.RIGHT);
        }
        llMenuLeft.setVisibility(View.INVISIBLE);
        tvMenuRight.setText(R.string.comm_share_app);
        ivMenuRight.setImageResource(R.drawable.home_flow_btn_share);
    }

    public void onTvContentClicked() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "content");
        logClick(params);
        share();
    }

    public void onLlMenuRightClicked() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "share");
        logClick(params);
        share();
    }

    /**
     * Shares the saying, its author and the app's store link through the system share sheet.
     */
    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareWord + "\n" + shareAuthor + "\n" + shareLink);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.comm_share_app)));
    }
}
