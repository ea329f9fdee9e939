/*
 * Lists text translations followed by transliterations in a single adapter. Each row's icon is
 * worked out at bind time from AppSettings and QuranDataManager, so update() only needs to rebind
 * the rows. A tap on the chosen row stores "none" for its kind. A tap on an installed row
 * activates it. Both cases post TranslationChangedEvent, which comes back here as update(). Any
 * other row goes to one TranslationDownloadDialog, which is created on the first download, reused
 * afterwards, and cancelled and closed in onDestroy.
 */
package com.dranonor.muslim.qibla.quran.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.almelia.base.activity.BusinessListActivity;
import com.almelia.base.widget.BaseViewHolder;
import com.caltezo.adapter.BaseRecycleViewAdapter;
import com.dranonor.muslim.qibla.quran.model.TranslationModel;
import com.muslim.prayertimes.qibla.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;
import unnamed.QuranDataManager;
import unnamed.TranslationChangedEvent;
import unnamed.TranslationDownloadDialog;

/**
 * The translations and transliterations shown under the verses. A row that is installed is chosen
 * by a tap, and a tap on the chosen one turns it off; a row that is not installed is downloaded
 * and installed through TranslationDownloadDialog, which then calls update().
 */
public class TranslationSettingV2Activity extends BusinessListActivity<TranslationSettingV2Activity.TranslationAdapter> {
    /**
     * Null until the first row that needs a download; every later download reuses the same dialog.
     */
    public TranslationDownloadDialog downloadDialog;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, TranslationSettingV2Activity.class));
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setTitle(R.string.quran_translations);
    }

    @Override
    public TranslationAdapter createAdapter() {
        // The row list is built once, here; update() rebinds these same rows and does not reload
        // the list.
        return new TranslationAdapter(this, loadTranslations(), new BaseRecycleViewAdapter.OnItemClickListener<TranslationModel>() {
            @Override
            public void onItemClick(View view, int position, TranslationModel model) {
                onTranslationClicked(model);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops any running download and closes its dialog as the screen goes away; skipped when
        // no download was started.
        if (downloadDialog != null) {
            downloadDialog.cancelDownload();
            downloadDialog.dismissDialog();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTranslationChanged(TranslationChangedEvent event) {
        update();
    }

    /**
     * The manager's text translations are copied into a new list, so appending transliterations
     * does not change the list the manager returned.
     */
    public List<TranslationModel> loadTranslations() {
        QuranDataManager manager = QuranDataManager.getInstance(this);
        List<TranslationModel> list = new ArrayList<>(manager.getTextTranslations(this));
        list.addAll(manager.getTransliterations(this));
        return list;
    }

    public void onTranslationClicked(TranslationModel model) {
        AppSettings settings = AppSettings.getInstance();
        // The chosen check comes first, so a tap on the chosen row only turns it off and never
        // reaches activation or download.
        if (adapter.isChosen(model)) {
            if (model.isTransliteration()) {
                // Transliterations and translations are stored under separate ids, so one of each
                // can be chosen at once, and turning one off leaves the other.
                settings.setTransliterationId("none");
            } else {
                settings.setTranslation("none", null);
            }
            EventBus.getDefault().post(new TranslationChangedEvent());
        } else if (QuranDataManager.getInstance(this).activateTranslation(this, model)) {
            EventBus.getDefault().post(new TranslationChangedEvent());
        } else {
            if (downloadDialog == null) {
                downloadDialog = new TranslationDownloadDialog(this);
            }
            downloadDialog.show(model);
        }
    }

    /**
     * Shows the rows again after a translation was installed or chosen.
     */
    public void update() {
        adapter.notifyDataSetChanged();
    }

    public static class TranslationAdapter extends BaseRecycleViewAdapter<TranslationModel, TranslationAdapter.ViewHolder> {

        public TranslationAdapter(Context context, List<TranslationModel> data, OnItemClickListener<TranslationModel> listener) {
            super(context, data, listener);
        }

        /**
         * Compares the row's id with the stored id for its own kind; TextUtils.equals is also true
         * when both are null.
         */
        public boolean isChosen(TranslationModel model) {
            AppSettings settings = AppSettings.getInstance();
            String chosen = model.isTransliteration() ? settings.getTransliterationId() : settings.getTranslationId();
            return TextUtils.equals(chosen, model.getId());
        }

        /**
         * Counts as installed when its table already exists or its SQL file is on disk, so a
         * downloaded but not yet imported file already hides the download icon.
         */
        public boolean isInstalled(TranslationModel model) {
            QuranDataManager manager = QuranDataManager.getInstance(context);
            return QuranDataManager.hasTable(context, model.getId()) || manager.hasSqlFile(manager.getSqlName(model.getId()));
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_translation;
        }

        @Override
        public ViewHolder createHolder(View item, int viewType) {
            return new ViewHolder(item);
        }

        /**
         * The chosen check wins over the install check: a chosen row shows the done mark even if
         * it would test as not installed. An installed row that is not chosen hides the icon with
         * INVISIBLE, which keeps its space so the row layout does not shift.
         */
        @Override
        public void onBindItem(ViewHolder holder, int position, int viewType) {
            TranslationModel model = getItem(position);
            holder.flagImage.setImageResource(QuranDataManager.getFlagResId(context, model.getFlag()));
            holder.titleText.setText(model.getLanguageName());
            holder.subtitleText.setText(model.isTransliteration() ? getString(R.string.quran_transliteration)
                    : model.getAuthor());
            if (isChosen(model)) {
                holder.stateImage.setImageResource(R.drawable.ic_done);
                holder.stateImage.setVisibility(View.VISIBLE);
            } else if (!isInstalled(model)) {
                holder.stateImage.setImageResource(R.drawable.ic_cloud_download);
                holder.stateImage.setVisibility(View.VISIBLE);
            } else {
                holder.stateImage.setVisibility(View.INVISIBLE);
            }
        }

        public static class ViewHolder extends BaseViewHolder {
            public ImageView flagImage;
            public TextView titleText;
            public TextView subtitleText;
            public ImageView stateImage;

            /**
             * Looks up the four views once per row view, so binding only sets their contents.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                flagImage = itemView.findViewById(R.id.iv_icon);
                titleText = itemView.findViewById(R.id.tv_title);
                subtitleText = itemView.findViewById(R.id.tv_subtitle);
                stateImage = itemView.findViewById(R.id.ivDownloadStatus);
            }
        }
    }
}
