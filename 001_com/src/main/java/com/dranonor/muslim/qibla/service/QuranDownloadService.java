package com.dranonor.muslim.qibla.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.dranonor.muslim.qibla.quran.model.VideoRecitationModel;
import com.google.firebase.storage.StorageTask;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FirebaseDownloader2;
import unnamed.QuranDataManager;

/**
 * Downloads a reciter's 114 sura mp3 files for offline listening, one after the other, into the
 * audio folder that QuranDataManager reads, skipping the suras already there, and the reciter's
 * aya timings. RecitorsActivity starts and binds it; every finished sura, the end and a pause are
 * sent as the broadcast ACTION with the extras "id" (the reciter), "action" (a DownloadStatus) and
 * "chapter" (suras now on disk).
 */
public class QuranDownloadService extends Service {
    public static final String ACTION = "com.dranonor.muslim.qibla.quranDownloadAction";

    public enum DownloadStatus {
        NONE, DOWNLOADING, PAUSE, DONE, SINGLE_COMPLETE
    }

    public class DownloadBinder extends Binder {
        public QuranDownloadService getService() {
            return QuranDownloadService.this;
        }
    }

    private final IBinder binder = new DownloadBinder();
    /**
     * Keyed by reciter id. Entries are only ever replaced, never removed, so a finished reciter
     * keeps DONE.
     */
    private final Map<String, DownloadStatus> statuses = new HashMap<>();
    /**
     * Holds at most one task per reciter: the sura now in progress.
     */
    private final Map<String, StorageTask> tasks = new HashMap<>();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The status of this service's download of the reciter, or null when it has run none.
     */
    public DownloadStatus getStatus(String id) {
        return statuses.get(id);
    }

    public void download(VideoRecitationModel model) {
        String id = model.getId();
        // A second call while downloading is ignored. After PAUSE or DONE it starts again, and
        // downloadNext skips what is on disk, so a reciter that is complete just reports DONE
        // again.
        if (statuses.get(id) == DownloadStatus.DOWNLOADING) {
            return;
        }
        statuses.put(id, DownloadStatus.DOWNLOADING);
        QuranDataManager.getInstance(this).downloadTimecode(this, id);
        downloadNext(id);
    }

    /**
     * Stops the sura being downloaded; the suras already saved stay, so download goes on from there.
     */
    public void pause(String id) {
        statuses.put(id, DownloadStatus.PAUSE);
        StorageTask task = tasks.remove(id);
        if (task != null) {
            task.cancel();
        }
        sendStatus(id, DownloadStatus.PAUSE);
    }

    private void downloadNext(final String id) {
        List<Integer> missing = QuranDataManager.getMissingSuras(id);
        if (missing.isEmpty()) {
            statuses.put(id, DownloadStatus.DONE);
            tasks.remove(id);
            sendStatus(id, DownloadStatus.DONE);
            return;
        }
        // Always the first missing sura, so order follows getMissingSuras and a cancelled sura is
        // fetched again from the start.
        int sura = missing.get(0);
        File file = QuranDataManager.getAyaAudioFile(sura, id);
        tasks.put(id, FirebaseDownloader2.getInstance().download(QuranDataManager.getSuraAudioPath(sura, id), file, new FirebaseDownloader2.DownloadListener() {
            @Override
            public void onSuccess(Object result) {
                // The status check drops callbacks that arrive after pause, so a cancelled task
                // never starts the next sura.
                if (statuses.get(id) == DownloadStatus.DOWNLOADING) {
                    sendStatus(id, DownloadStatus.SINGLE_COMPLETE);
                    downloadNext(id);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failed sura pauses the whole download; the user starts it again from the list.
                if (statuses.get(id) == DownloadStatus.DOWNLOADING) {
                    pause(id);
                }
            }
        }));
    }

    private void sendStatus(String id, DownloadStatus status) {
        Intent intent = new Intent(ACTION);
        // setPackage limits delivery of the broadcast to this app's receivers.
        intent.setPackage(getPackageName());
        intent.putExtra("id", id);
        intent.putExtra("action", status);
        // Counted from disk at send time: with 3 suras missing, chapter is 111.
        intent.putExtra("chapter", 114 - QuranDataManager.getMissingSuras(id).size());
        sendBroadcast(intent);
    }
}
