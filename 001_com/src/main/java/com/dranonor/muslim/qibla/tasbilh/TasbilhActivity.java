/*
 * Keeps a list of named counters persisted by AppSettings, with one current entry whose id is also
 * stored there. initData seeds the list once, loads it and resolves the current entry. Every
 * change (count, reset, delete, add) goes through AppSettings and replaces the local list with the
 * one it returns; show then redraws the name, the current count and the sum over all entries.
 * initData and deleteCurrent leave current null only when the list is empty, and the handlers that
 * need it return early in that case. The notify mode is read at each tap, so a change from the
 * mode button applies to the next count.
 */
package com.dranonor.muslim.qibla.tasbilh;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.almelia.base.activity.BusinessActivity;
import com.muslim.prayertimes.qibla.app.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;
import unnamed.DialogBuilder;

/**
 * Tasbih counter over the user's dhikr list kept in AppSettings: a tap on the bead button counts
 * one for the current dhikr, with a vibration, a click or nothing as the notify mode says. The
 * name opens the list to switch (a long press deletes the current one); buttons add a dhikr,
 * reset the count and change the notify mode. The first start seeds three common dhikr.
 */
public class TasbilhActivity extends BusinessActivity {
    public TextView nameText;
    public TextView countText;
    public TextView totalText;
    public ImageView clickButton;
    public ImageView resetButton;
    public ImageView modeButton;
    public ImageView addButton;

    /**
     * Local copy of the stored list, replaced by the result of each AppSettings call that changes
     * the list.
     */
    public List<TasbilhModel> tasbilhs;
    /**
     * The entry being counted and shown; select persists its id as the current tasbih.
     */
    public TasbilhModel current;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tasbilh;
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setTitle(R.string.tasbilh);
    }

    @Override
    public void initView() {
        nameText = findViewById(R.id.tv_tasbilh_name);
        countText = findViewById(R.id.tv_tasbilh_count);
        totalText = findViewById(R.id.tv_tasbilh_total);
        clickButton = findViewById(R.id.iv_tasbilh_click);
        resetButton = findViewById(R.id.iv_tasbilh_reset);
        modeButton = findViewById(R.id.iv_tasbilh_mode);
        addButton = findViewById(R.id.iv_tasbilh_add);
    }

    @Override
    public void initListener() {
        // count receives the tapped view so the click sound can be played from it.
        clickButton.setOnClickListener(v -> count(v));
        nameText.setOnClickListener(v -> chooseTasbilh());
        // Returning true consumes the long press, so the click that opens the chooser does not
        // also fire.
        nameText.setOnLongClickListener(v -> {
            deleteCurrent();
            return true;
        });
        resetButton.setOnClickListener(v -> resetCount());
        modeButton.setOnClickListener(v -> {
            AppSettings.NotifyMode[] modes = AppSettings.NotifyMode.allModes();
            // Advances by one ordinal and wraps with the array length; with three modes, ordinal 2
            // goes back to 0.
            AppSettings.NotifyMode next = modes[(AppSettings.getInstance().getTasbihNotifyMode().ordinal() + 1) % modes.length];
            AppSettings.getInstance().setTasbihNotifyMode(next);
            showMode();
        });
        addButton.setOnClickListener(v -> addTasbilh());
    }

    @Override
    public void initData() {
        // Seeds three fixed entries with ids 1 to 3 only when AppSettings reports no stored list;
        // these low ids stay apart from the time-based ids given to added entries.
        if (!AppSettings.getInstance().hasTasbilhList()) {
            List<TasbilhModel> defaults = new ArrayList<>();
            defaults.add(new TasbilhModel(1, "سُبْحَانَ اللهِ"));
            defaults.add(new TasbilhModel(2, "الْحَمْدُ لِلَّهِ"));
            defaults.add(new TasbilhModel(3, "اللهُ أَكْبَرُ"));
            AppSettings.getInstance().setTasbilhList(defaults);
        }
        tasbilhs = AppSettings.getInstance().getTasbilhList();
        current = null;
        // The loop picks the entry whose id equals the stored one; a stored id with no match
        // leaves current null, and the first entry is taken instead.
        long currentId = AppSettings.getInstance().getCurrentTasbilh();
        for (TasbilhModel model : tasbilhs) {
            if (model.getId() == currentId) {
                current = model;
            }
        }
        if (current == null && !tasbilhs.isEmpty()) {
            current = tasbilhs.get(0);
        }
        // show needs tasbilhs loaded above, because it sums the counts of all entries.
        showMode();
        show();
    }

    public void show() {
        nameText.setText(current == null ? "" : current.getName());
        countText.setText(String.valueOf(current == null ? 0 : current.getCount()));
        // The total is the sum of every entry's count, e.g. counts 33, 10 and 0 show 43.
        int total = 0;
        for (TasbilhModel model : tasbilhs) {
            total += model.getCount();
        }
        totalText.setText(getString(R.string.tasbilh_total) + " " + total);
    }

    public void showMode() {
        switch (AppSettings.getInstance().getTasbihNotifyMode()) {
            case Vibrate:
                modeButton.setImageResource(R.drawable.ic_tasblih_vibrate_count);
                break;
            case SOUND:
                modeButton.setImageResource(R.drawable.ic_volume_up);
                break;
            default:
                modeButton.setImageResource(R.drawable.ic_volume_off);
                break;
        }
    }

    public void count(View view) {
        if (current == null) {
            return;
        }
        // Counts in memory first; updateTasbilh then stores the entry and returns the list that
        // the total is summed from.
        current.setCount(current.getCount() + 1);
        tasbilhs = AppSettings.getInstance().updateTasbilh(current);
        switch (AppSettings.getInstance().getTasbihNotifyMode()) {
            case Vibrate:
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    // A 40 ms pulse; the vibrator service may be absent, hence the null check.
                    vibrator.vibrate(40);
                }
                break;
            case SOUND:
                view.playSoundEffect(SoundEffectConstants.CLICK);
                break;
            default:
                break;
        }
        // Redraws after storing, so the count and total match what was saved.
        show();
    }

    public void chooseTasbilh() {
        if (tasbilhs.isEmpty()) {
            return;
        }
        CharSequence[] names = new CharSequence[tasbilhs.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = tasbilhs.get(i).getName();
        }
        // The checked row comes from tasbilhs.indexOf(current), which uses TasbilhModel.equals on
        // ids, so the current entry is checked even when the list holds a different object with
        // the same id.
        DialogBuilder.create(this)
                .setSingleChoiceItems(names, tasbilhs.indexOf(current), (dialog, which) -> {
                    dialog.dismiss();
                    select(tasbilhs.get(which));
                })
                .show();
    }

    /**
     * Sets both the in-memory current entry and the stored id, so initData picks the same entry
     * after a restart.
     */
    private void select(TasbilhModel model) {
        current = model;
        AppSettings.getInstance().setCurrentTasbilh(model.getId());
        show();
    }

    public void resetCount() {
        if (current == null) {
            return;
        }
        DialogBuilder.create(this)
                .setMessage(R.string.tasbilh_reset_count_confirm_prompt)
                .setNegativeButton(R.string.comm_cancel)
                .setPositiveButton(R.string.tasbilh_reset, (dialog, which) -> {
                    // Runs only on the positive button; cancel leaves the count as it is.
                    current.setCount(0);
                    tasbilhs = AppSettings.getInstance().updateTasbilh(current);
                    show();
                })
                .show();
    }

    public void deleteCurrent() {
        if (current == null) {
            return;
        }
        DialogBuilder.create(this)
                .setMessage(R.string.tasbilh_delete_confirm)
                .setNegativeButton(R.string.comm_cancel)
                .setPositiveButton(R.string.comm_ensure, (dialog, which) -> {
                    // The list returned after removal decides the next current entry: the first
                    // remaining one, or none with an empty display.
                    tasbilhs = AppSettings.getInstance().removeTasbilh(current);
                    current = null;
                    if (!tasbilhs.isEmpty()) {
                        select(tasbilhs.get(0));
                    } else {
                        show();
                    }
                })
                .show();
    }

    public void addTasbilh() {
        final EditText input = new EditText(this);
        DialogBuilder.create(this)
                .setTitle(R.string.title_add_tasbilh)
                .setView(input)
                .setNegativeButton(R.string.comm_cancel)
                .setPositiveButton(R.string.comm_ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = input.getText().toString().trim();
                        // A blank or space-only name adds nothing.
                        if (TextUtils.isEmpty(name)) {
                            return;
                        }
                        // Ids only need to differ; the time of creation does.
                        TasbilhModel model = new TasbilhModel(System.currentTimeMillis(), name);
                        // addTasbilh returns the new list, and select then makes the new entry
                        // current and stores its id.
                        tasbilhs = AppSettings.getInstance().addTasbilh(model);
                        select(model);
                    }
                })
                .show();
    }
}
