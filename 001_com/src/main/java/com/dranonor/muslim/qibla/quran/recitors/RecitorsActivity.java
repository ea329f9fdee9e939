/*
 * Lists Quran recitations so a premium user can start or pause each one's offline download,
 * keeping every row's status and progress count in step with QuranDownloadService. initData starts
 * and binds the service, and on connection each model takes its status from the service. While the
 * activity is resumed, a receiver takes the service's download broadcasts and updates the matching
 * model. Taps go to one handler that toggles a model between DOWNLOADING and PAUSE and tells the
 * service, or opens the purchase screen for non-premium users.
 */
package com.dranonor.muslim.qibla.quran.recitors;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.view.View;

import com.almelia.base.activity.BusinessListActivity;
import com.blankj.utilcode.util.NetworkUtils;
import com.caltezo.adapter.BaseRecycleViewAdapter;
import com.muslim.prayertimes.qibla.app.R;
import com.dranonor.muslim.qibla.quran.model.VideoRecitationModel;
import com.dranonor.muslim.qibla.service.QuranDownloadService;

import java.util.List;

import unnamed.Analytics;
import unnamed.PremiumManager;
import unnamed.QuranDataManager;
import unnamed.ToastUtils;

public class RecitorsActivity extends BusinessListActivity<RecitorsAdapter> {

    /**
     * Null until onServiceConnected runs. A tap before binding therefore changes only the row's
     * displayed status and never reaches the service.
     */
    public QuranDownloadService downloadService;
    /**
     * Each broadcast names a recitation by "id", a status under "action" and a chapter number. Ids
     * not in the adapter are dropped. DONE sets the status and forces the count to 114.
     * SINGLE_COMPLETE only moves the count to the chapter sent (default 0) and keeps the status.
     * PAUSE sets the status only. Any other status leaves the model alone but still refreshes the
     * list.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String id = intent.getStringExtra("id");
            QuranDownloadService.DownloadStatus status = (QuranDownloadService.DownloadStatus) intent.getSerializableExtra("action");
            int chapter = intent.getIntExtra("chapter", 0);
            VideoRecitationModel model = adapter.getRecitorById(id);
            if (model == null) {
                return;
            }
            switch (status) {
                case DONE:
                    model.setStatus(status);
                    model.setCount(114);
                    break;
                case SINGLE_COMPLETE:
                    model.setCount(chapter);
                    break;
                case PAUSE:
                    model.setStatus(status);
                    break;
                default:
            }
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * Defines callbacks for service binding, passed to bindService()
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {


        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // Bound to the download service; sync each recitation with its current download status
            downloadService = ((QuranDownloadService.DownloadBinder) service).getService();
            // A null status means the service holds nothing for that id, so the status loaded by
            // getRecitationsWithStatus is kept.
            for (VideoRecitationModel model : (List<VideoRecitationModel>) adapter.getItems()) {
                QuranDownloadService.DownloadStatus status = downloadService.getStatus(model.getId());
                if (status != null) {
                    model.setStatus(status);
                }
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {

        }
    };

    public static void launch(Context context) {
        Intent intent = new Intent(context, RecitorsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void refreshData() {
        super.refreshData();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setTitle(R.string.premium_offline_quran);
    }

    /**
     * Both the attach and click callbacks route to handleDownloadClick, so touching a row acts as
     * the download toggle.
     */
    @Override
    public RecitorsAdapter createAdapter() {
        return new RecitorsAdapter(this, QuranDataManager.getInstance(this).getRecitationsWithStatus(this), new BaseRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemAttached(View view, Object item) {
                handleDownloadClick(view, (VideoRecitationModel) item);
            }

            @Override
            public void onItemClick(View view, int pos, Object item) {
                handleItemClick(view, pos, (VideoRecitationModel) item);
            }

            public void handleDownloadClick(View view, VideoRecitationModel model) {
                Analytics.getInstance().event("e_quran_recitor_list_download_click")
                        .put("id", model.getId()).send();
                // Example: a premium user taps a DOWNLOADING row, which becomes PAUSE and the
                // service pauses it. Tapping again while connected sets DOWNLOADING and calls
                // download. Rows in another status, such as DONE, are unchanged but the list still
                // refreshes.
                if (PremiumManager.getInstance().isPremium()) {
                    if (model.getStatus() == QuranDownloadService.DownloadStatus.DOWNLOADING) {
                        model.setStatus(QuranDownloadService.DownloadStatus.PAUSE);
                        if (downloadService != null) {
                            downloadService.pause(model.getId());
                        }
                    } else if (model.getStatus() == QuranDownloadService.DownloadStatus.PAUSE || model
                            .getStatus() == QuranDownloadService.DownloadStatus.NONE) {
                        // The check runs before the status change, so an offline tap leaves the
                        // row as it was and skips the refresh.
                        if (!NetworkUtils.isConnected()) {
                            ToastUtils.show(activity, getResources().getString(R.string.premium_no_internet_connection), 1);
                            return;
                        }
                        model.setStatus(QuranDownloadService.DownloadStatus.DOWNLOADING);
                        if (downloadService != null) {
                            downloadService.download(model);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    PremiumManager.getInstance().showPurchase(RecitorsActivity.this);
                }
            }

            public void handleItemClick(View view, int pos, VideoRecitationModel model) {
                handleDownloadClick(view, model);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Starting the service before binding keeps it running after unbindService in onDestroy,
        // so downloads can outlive this screen.
        Intent intent = new Intent(activity, QuranDownloadService.class);
        startService(intent);
        bindService(new Intent(activity, QuranDownloadService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindService(serviceConnection);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with registration in onResume. Broadcasts sent while the activity is paused
        // never reach this receiver.
        unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only intents with this action reach the receiver. On the newer branch it is registered
        // as not exported, so broadcasts from other apps are not delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(downloadReceiver, new IntentFilter("com.dranonor.muslim.qibla.quranDownloadAction"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(downloadReceiver, new IntentFilter("com.dranonor.muslim.qibla.quranDownloadAction"));
        }
    }

}
