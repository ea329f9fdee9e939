/*
 * The card is filled once in initView from the location name, today's two dates and today's
 * computed times. Pressing the share button draws the card as it is on screen into a bitmap,
 * stores that in the shared images collection and sends the returned content URI through a share
 * chooser.
 */
package com.dranonor.muslim.qibla.pray.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.almelia.base.activity.BusinessActivity;
import com.muslim.prayertimes.qibla.app.R;

import java.util.Calendar;
import java.util.List;

import unnamed.DebugLog;
import unnamed.IslamicCalendarManager;
import unnamed.LocaleManager;
import unnamed.PrayerNames;
import unnamed.PrayerTime;
import unnamed.PrayerType;
import unnamed.ToastUtils;

/**
 * A card with today's prayer times for the current location, with the Gregorian and Hijri dates,
 * that the share button sends as a picture through the system share sheet.
 */
public class PrayerShareActivity extends BusinessActivity {

    public ImageView ivClose;
    public TextView tvLocation;
    public TextView tvDate;
    public TextView tvDateMuslim;
    public ViewGroup locaion;
    public LinearLayout llPrayers;
    public LinearLayout llContent;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PrayerShareActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_prayer_share;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // The card has its own close button.
        getTitleBar().setVisible(false);
    }

    @Override
    public void initView() {
        super.initView();
        String city = LocaleManager.getInstance().getLocationName();
        tvLocation.setText(city);
        // The location row is hidden when there is no name to show.
        locaion.setVisibility(city.isEmpty() ? View.GONE : View.VISIBLE);
        tvDate.setText(DateUtils.formatDateTime(this, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY));
        tvDateMuslim.setText(IslamicCalendarManager.getToday().getIslamicDate());

        // An empty list means today's times are unknown, and every row then shows the unknown-time
        // text.
        List<PrayerTime> times = PrayerNames.getPrayerTimes(Calendar.getInstance());
        for (PrayerType type : PrayerType.values()) {
            View row = getLayoutInflater().inflate(R.layout.prayer_item, llPrayers, false);
            ((TextView) row.findViewById(R.id.tvPrayerName)).setText(PrayerNames.getName(type));
            ((TextView) row.findViewById(R.id.tvPrayerTime)).setText(times.isEmpty()
                    ? getString(R.string.prayer_time_unknown) : times.get(type.getIndex()).getTimeText());
            // The card is only a picture, so the alarm icon is removed and takes no space.
            row.findViewById(R.id.ivPrayerAlarm).setVisibility(View.GONE);
            llPrayers.addView(row);
        }
    }

    public void onViewClicked() {
        finish();
    }

    public void onBtnShareViewClicked() {
        // The bitmap takes the card's laid-out size; createBitmap throws when the width or height
        // is 0, so the card must be laid out by the time of the click.
        Bitmap bitmap = Bitmap.createBitmap(llContent.getWidth(), llContent.getHeight(), Bitmap.Config.ARGB_8888);
        llContent.draw(new Canvas(bitmap));
        String url = null;
        try {
            // Stores the picture in the shared images collection to get a URI other apps can read;
            // it returns null when the insert fails.
            url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,
                    getString(R.string.prayer_time), null);
        } catch (Exception e) {
            DebugLog.e(e);
        }
        // Neither a failed insert nor a thrown error leaves anything to share, so a toast is shown
        // and nothing is sent.
        if (url == null) {
            ToastUtils.show(this, R.string.tips_request_failed, Toast.LENGTH_SHORT);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // insertImage stores the picture as a JPEG.
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
        // Lets the app chosen in the chooser open the picture's URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.comm_share)));
    }
}
