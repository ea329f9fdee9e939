/*
 * Shows a modal confirm-and-progress dialog for downloading one translation. show fills in the
 * title and size texts and resets progress, building the AlertDialog once and reusing it. The
 * download button starts the transfer through QuranDataManager and keeps the returned StorageTask
 * so the close icon can cancel it. Listener callbacks update the byte count, bar and percentage,
 * and dismiss the dialog on failure or success. Success also refreshes the hosting settings
 * activity and posts a TranslationDownloadedEvent on the default EventBus.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.storage.StorageTask;
import com.muslim.prayertimes.qibla.app.R;
import com.dranonor.muslim.qibla.R$string;
import com.dranonor.muslim.qibla.quran.model.TranslationModel;
import com.dranonor.muslim.qibla.quran.setting.TranslationSettingV2Activity;
import org.greenrobot.eventbus.EventBus;

public class TranslationDownloadDialog {

  public Context context;
  public TextView titleView;
  public View view;
  public AlertDialog dialog;
  public Button downloadButton;
  public TextView totalSizeView;
  public TextView currentSizeView;
  public TextView progressTextView;
  public ImageView closeView;

  /**
   * Set by show and read by the download button and its analytics, so show must run before a
   * download can start.
   */
  public TranslationModel translation;
  public ProgressBar progressBar;

  /**
   * Null until the first download click.
   */
  public StorageTask downloadTask;

  public TranslationDownloadDialog(Context context) {
    this.context = context;
    view = LayoutInflater.from(context).inflate(R.layout.layout_download_dlg, null);
    titleView = view.findViewById(R.id.tv_title);
    downloadButton = view.findViewById(R.id.btnDownload);
    totalSizeView = view.findViewById(R.id.tv_total_size);
    currentSizeView = view.findViewById(R.id.tv_current_size);
    progressTextView = view.findViewById(R.id.tv_progress);
    closeView = view.findViewById(R.id.iv_close);
    progressBar = view.findViewById(R.id.pb_download_progress);

    downloadButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Analytics.getInstance().event("e_quran_translation_download_event")
          .param("name", translation.getLanguageName())
          .log();

        // Each click starts a new download and overwrites the stored task, so cancelDownload
        // reaches only the latest one.
        downloadTask = startDownload(context, translation);
      }
    });

    closeView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        Resources resources = context.getResources();
        ToastUtils.show(context, resources.getString(R$string.comm_download_cancelled),
          Toast.LENGTH_LONG);
        cancelDownload();
      }
    });
  }

  /**
   * dialog stays null until show first runs, so calls before that do nothing.
   */
  public void dismissDialog() {
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  public StorageTask startDownload(final Context context,
                                   final TranslationModel translation) {
    return QuranDataManager.getInstance(context)
        .downloadTranslation(context, translation, new FirebaseDownloader.DownloadListener() {
          @Override
          public void onFailure(Exception e) {
            dismissDialog();
            ToastUtils.show(context, R$string.quran_download_translations_error, Toast.LENGTH_LONG);
          }

          @Override
          public void onProgress(double progress, long downloadedBytes, long totalBytes) {
            // Progress is a percentage cast to int, which truncates. For example, 42.7 sets the
            // bar to 42 and the text to 42%.
            currentSizeView.setText(Formatter.formatFileSize(context, downloadedBytes));
            progressBar.setProgress((int) progress);
            progressTextView.setText(((int) progress) + "%");
          }

          @Override
          public void onSuccess() {
            dismissDialog();
            // After logging, the context is cast to TranslationSettingV2Activity to refresh it;
            // any other context makes that cast throw ClassCastException.
            Analytics.getInstance().event("e_quran_translation_download_success")
                .param("name", translation.getLanguageName())
                .log();
            ((TranslationSettingV2Activity) context).update();
            EventBus.getDefault().post(new TranslationDownloadedEvent());
          }
        });
  }

  public void cancelDownload() {
    // Does nothing before the first click or once the task has completed.
    if (downloadTask != null && !downloadTask.isComplete()){
      downloadTask.cancel();
    }
  }

  public void show(TranslationModel translation) {
    this.translation = translation;
    // A maximum of 100 matches the percentage that onProgress feeds to the bar.
    progressBar.setMax(100);
    final String sizeText = Formatter.formatFileSize(context, translation.getSize());
    titleView.setText(context.getString(R$string.quran_download_translations_confirm,
            translation.getLanguageName() + "-" + translation.getAuthor()));
    downloadButton.setText(context.getResources().getString(R$string.comm_download_button)
        + "(" + sizeText + ")");
    totalSizeView.setText(sizeText);
    currentSizeView.setText(Formatter.formatFileSize(context, 0));

    // Resetting here clears progress left by an earlier download when the reused dialog is shown
    // again.
    progressBar.setProgress(0);
    progressTextView.setText(0 + "%");

    // Built on the first show and reused after that. It cannot be cancelled by back press or
    // outside touch, so it closes through the close icon, failure or success.
    if (dialog == null) {
      dialog = new AlertDialog.Builder(context)
          .setCancelable(false)
          .setView(view)
          .create();
      dialog.setCanceledOnTouchOutside(false);
    }

    dialog.show();
  }
}
