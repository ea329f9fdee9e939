/*
 * Shows the list of audio recitations, with each row's size, download progress toward 114 suras,
 * download control icon, avatar and lock state. onBindItem fills a ViewHolder from the item at the
 * position, reading the saved recitation from AppSettings and premium state from PremiumManager.
 * Taps on the download icon are sent to the listener's onItemAttached with the row's current item.
 * Rows are inflated from item_list_recitor, and their views are reached through the ViewHolder's
 * @BindView ids.
 */
package com.dranonor.muslim.qibla.quran.recitors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.almelia.base.widget.BaseViewHolder;
import com.caltezo.adapter.BaseRecycleViewAdapter;
import com.dranonor.muslim.qibla.quran.model.VideoRecitationModel;
import com.dranonor.muslim.qibla.service.QuranDownloadService;
import com.muslim.prayertimes.qibla.app.R;

import java.util.List;

import unnamed.AppSettings;
import unnamed.DimensionUtils;
import unnamed.PremiumManager;

public class RecitorsAdapter extends BaseRecycleViewAdapter<VideoRecitationModel, RecitorsAdapter.ViewHolder> {

    public RecitorsAdapter(Context context, List<VideoRecitationModel> data, BaseRecycleViewAdapter.OnItemClickListener<VideoRecitationModel> onItemClickListener) {
        super(context, data, onItemClickListener);
    }

    @Override
    public ViewHolder createHolder(View v, int viewType) {
        return new ViewHolder(v);
    }

    /**
     * Scans items linearly and returns the first whose id equals the argument, or null when none
     * matches; with duplicate ids the earlier entry wins.
     */
    public VideoRecitationModel getRecitorById(String name) {
        for (VideoRecitationModel m : items) {
            if (m.getId().equals(name)) return m;
        }
        return null;
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, int itemViewType) {
        final VideoRecitationModel item = getItem(position);
        holder.tvRecitor.setText(item.getRecitor());
        // For example, size 35 and count 37 give "35MB" and "37/114", and a bar filled to 37 of a
        // maximum of 114.
        holder.tvSize.setText(item.getSize() + "MB");
        holder.tvProgress.setText(item.getCount() + "/114");
        holder.pbProgress.setMax(114);
        holder.pbProgress.setProgress(item.getCount());
        // A new listener is set on every bind, replacing the one a recycled holder carried from
        // its previous row.
        holder.ivDownloadStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is re-read from the holder's layout position at click time instead of
                // using the bound item, so a row that moved since binding reports the item it now
                // shows.
                VideoRecitationModel item = getItem(holder.getLayoutPosition());
                itemClickListener.onItemAttached(v, item);
            }
        });

        // Maps the status to the control icon: NONE shows download, DOWNLOADING shows pause and
        // PAUSE shows play. Any other status clears the icon with resource 0.
        if (item.getStatus() == QuranDownloadService.DownloadStatus.NONE) {
            holder.ivDownloadStatus.setImageResource(R.drawable.ic_cloud_download);
            holder.pbProgress.setVisibility(View.INVISIBLE);
        } else if (item.getStatus() == QuranDownloadService.DownloadStatus.DOWNLOADING) {
            holder.ivDownloadStatus.setImageResource(R.drawable.ic_pause_vector_large);
            holder.pbProgress.setVisibility(View.VISIBLE);
        } else if (item.getStatus() == QuranDownloadService.DownloadStatus.PAUSE) {
            holder.ivDownloadStatus.setImageResource(R.drawable.ic_play_vector_large);
            holder.pbProgress.setVisibility(View.VISIBLE);
        } else {
            holder.ivDownloadStatus.setImageResource(0);
            holder.pbProgress.setVisibility(View.INVISIBLE);
        }

        // A fully downloaded recitation (all 114 suras) hides progress and download controls
        holder.pbProgress.setVisibility(item.getCount() == 114 ? View.INVISIBLE : View.VISIBLE);
        // This runs after the status branch, so the count alone settles both views' final
        // visibility. For example, a NONE item at count 37 still shows the bar that the branch
        // hid, and a PAUSE item at 114 hides its play icon.
        holder.ivDownloadStatus.setVisibility(item.getCount() == 114 ? View.INVISIBLE : View.VISIBLE);
        // A row is unlocked for premium users or when it matches the saved recitation. Only the
        // matching row is marked selected, which picks the selected state of the text color list.
        if (PremiumManager.getInstance().isPremium()
                || AppSettings.getInstance().getAudioRecitation().equals(item.getId())) {
            boolean isSelected = AppSettings.getInstance().getAudioRecitation().equals(item.getId());
            ColorStateList colorStateList = getResources().getColorStateList(R.color.common_text_color_selector);
            holder.tvRecitor.setTextColor(colorStateList);
            holder.itemView.setSelected(isSelected);
            holder.tvRecitor.setSelected(isSelected);
            holder.ivLock.setVisibility(View.INVISIBLE);
        } else {
            holder.ivLock.setVisibility(View.VISIBLE);
            holder.tvRecitor.setSelected(false);
            holder.itemView.setSelected(false);
            holder.ivLock.setImageResource(R.drawable.ic_lock);
        }
        // The avatar drawable id is obtained from the context and the item's avatar value on each
        // bind.
        holder.ivAvatar.setImageResource(DimensionUtils.getDrawableId(context, item.getAvatar()));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_list_recitor;
    }

    /**
     * Its fields are filled by RecitorsAdapter$ViewHolder_ViewBinding from these ids and are read
     * directly in onBindItem.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ivAvatar)
        public ImageView ivAvatar;
        @BindView(R.id.ivDownloadStatus)
        public ImageView ivDownloadStatus;
        @BindView(R.id.tvRecitor)
        public TextView tvRecitor;
        @BindView(R.id.tvProgress)
        public TextView tvProgress;
        @BindView(R.id.tvSize)
        public TextView tvSize;
        @BindView(R.id.pbProgress)
        public ProgressBar pbProgress;
        @BindView(R.id.ivLock)
        public ImageView ivLock;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
