/*
 * Lists videos from a JSON file that FirebaseDownloader2 fetches into the cache directory.
 * initData starts the download, and onSuccess parses the file with Gson into VideoModel items and
 * puts them in the adapter, whose rows show each title. A tap logs the video id and opens a
 * YouTube watch URL built from that id with ACTION_VIEW.
 */
package com.dranonor.muslim.qibla.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.almelia.base.activity.BusinessListActivity;
import com.almelia.base.widget.BaseViewHolder;
import com.blankj.utilcode.util.FileIOUtils;
import com.caltezo.adapter.BaseRecycleViewAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.muslim.prayertimes.qibla.app.R;

import java.io.File;
import java.util.List;

import unnamed.Analytics;
import unnamed.FirebaseDownloader2;

/**
 * The list of videos, read from the storage object "videos.json" (a JSON list of {id, title});
 * a tap opens the video on YouTube.
 */
public class VideoMainActivity extends BusinessListActivity<VideoMainActivity.VideoAdapter> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, VideoMainActivity.class));
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setTitle(R.string.navi_item_title_video);
    }

    @Override
    public VideoAdapter createAdapter() {
        // The click listener receives the tapped VideoModel directly, so no lookup by position is
        // needed.
        return new VideoAdapter(this, new BaseRecycleViewAdapter.OnItemClickListener<VideoModel>() {
            @Override
            public void onItemClick(View view, int position, VideoModel video) {
                Analytics.getInstance().event("e_video_list_click").param("videoId", video.getId()).send();
                // The id becomes the v query value of the watch URL; ACTION_VIEW lets any app that
                // handles such URLs open it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + video.getId())));
            }
        });
    }

    @Override
    public void initData() {
        File file = new File(getCacheDir(), "videos.json");
        FirebaseDownloader2.getInstance().download("videos.json", file, new FirebaseDownloader2.DownloadListener() {
            @Override
            public void onSuccess(Object downloaded) {
                // TypeToken.getParameterized builds the List<VideoModel> type at runtime, so Gson
                // creates VideoModel items rather than maps.
                List<VideoModel> videos = new Gson().fromJson(FileIOUtils.readFile2String((File) downloaded),
                        TypeToken.getParameterized(List.class, VideoModel.class).getType());
                // Gson returns null for empty content, so an empty file leaves the list unchanged;
                // isFinishing skips the update while the screen is closing.
                if (videos != null && !isFinishing()) {
                    adapter.replaceItems(videos);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public static class VideoAdapter extends BaseRecycleViewAdapter<VideoModel, VideoAdapter.ViewHolder> {

        public VideoAdapter(Context context, OnItemClickListener listener) {
            super(context, null, listener);
        }

        @Override
        public int getLayoutId(int viewType) {
            // Reuses the row layout of the duas name list; the holder below expects its tv_name
            // view.
            return R.layout.item_doa_name;
        }

        @Override
        public ViewHolder createHolder(View itemView, int viewType) {
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindItem(ViewHolder holder, int position, int viewType) {
            holder.titleText.setText(getItem(position).getTitle());
        }

        public static class ViewHolder extends BaseViewHolder {
            public TextView titleText;

            public ViewHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
