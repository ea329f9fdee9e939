/*
 * Lets the user write, save or delete a note attached to one aya of a chapter. launch passes the
 * chapter and aya as parcelable extras, and initParams reads them back. initView looks up the
 * stored note or creates an empty one, then builds the title-bar icons. initListener mirrors every
 * edit of the text field into that model and recolors the save icon. Saving or deleting goes
 * through QuranActionRepository, posts a NoteChangedEvent on the default EventBus and closes the
 * screen.
 */
package com.dranonor.muslim.qibla.quran.detail.note;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.almelia.base.activity.BusinessActivity;
import com.almelia.business.entity.QuranActionModel;
import com.muslim.prayertimes.qibla.app.R;
import com.dranonor.muslim.qibla.R$string;
import com.dranonor.muslim.qibla.quran.model.AyaModel;
import com.dranonor.muslim.qibla.quran.model.QuranChapterModel;

import unnamed.DialogBuilder;
import unnamed.DimensionUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.NoteChangedEvent;
import unnamed.QuranActionRepository;

public class EditNoteActivity extends BusinessActivity {

    public EditText noteInput;
    public QuranChapterModel chapterModel;
    public AyaModel ayaModel;
    /**
     * Delete icon, assigned only when an existing note is opened; for a new note it stays null.
     */
    public ImageView previousIcon;
    /**
     * Save icon whose drawable the text watcher swaps between the active and grey versions; it is
     * menu view 0 for a new note and menu view 1 for an existing one.
     */
    public ImageView currentIcon;
    /**
     * Note being edited; the text watcher writes into it on each change, so the save handlers
     * persist whatever is currently typed.
     */
    public QuranActionModel actionModel;

    /**
     * The keys "chapter" and "aya" must match the ones initParams reads back.
     */
    public static void launch(Context context, QuranChapterModel chapter, AyaModel aya) {
        Intent intent = new Intent(context, EditNoteActivity.class);
        intent.putExtra("chapter", chapter);
        intent.putExtra("aya", (Parcelable) aya);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_note;
    }

    @Override
    public void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        getActivityConfig().setEnabled(false);

        chapterModel = getIntent().getParcelableExtra("chapter");
        ayaModel = getIntent().getParcelableExtra("aya");
    }

    @Override
    public void initView() {
        noteInput = findViewById(R.id.et_note);

        // The title joins the chapter name and aya number with a hyphen, e.g. a chapter named X
        // and aya 7 give "X-7".
        getTitleBar().setTitle(chapterModel.getChapterName(activity) + "-" + (ayaModel.getAya()));
        actionModel = QuranActionRepository.findAction(chapterModel.getChapterId(), ayaModel.getAya());
        // With no stored note for this chapter and aya the lookup yields null, so a fresh model
        // keyed by the same pair is created; it reaches the repository only when the user saves
        // non-empty text.
        if (actionModel == null) {
            actionModel = new QuranActionModel(chapterModel.getChapterId(), ayaModel.getAya());
        }

        // A new note only gets a save icon; an existing note gets delete and save icons.
        if (TextUtils.isEmpty(actionModel.getContent())) {
            getTitleBar().addMenuIcon(R.drawable.ic_done_grey500_24dp, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping save with empty text does nothing, so empty notes are never written
                    // to the repository.
                    if (!TextUtils.isEmpty(actionModel.getContent())) {
                        QuranActionRepository.save(actionModel);
                        EventBus.getDefault().post(new NoteChangedEvent());
                        finish();
                    }
                }
            });
            currentIcon = (ImageView) getTitleBar().getMenuView(0);
        } else {
            getTitleBar().addMenuIcon(R.drawable.ic_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion asks for confirmation first; only the positive button removes the
                    // note, notifies listeners through the event and closes the screen.
                    DialogBuilder.create(activity)
                            .setMessage(R$string.comm_delete_confirm)
                            .setPositiveButton(R$string.comm_ensure, (dialog, which) -> {
                                dialog.dismiss();
                                QuranActionRepository.removeNote(actionModel);
                                EventBus.getDefault().post(new NoteChangedEvent());
                                finish();
                            })
                            .setNegativeButton(R$string.comm_no).show();
                }
            });

            previousIcon = (ImageView) getTitleBar().getMenuView(0);

            getTitleBar().addMenuIcon(R.drawable.ic_done, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(actionModel.getContent())) {
                        QuranActionRepository.save(actionModel);
                        EventBus.getDefault().post(new NoteChangedEvent());
                        finish();
                    }
                }
            });

            // The save icon was added after the delete icon, so it sits at menu index 1.
            currentIcon = (ImageView) getTitleBar().getMenuView(1);
        }

        DimensionUtils.showKeyboard(noteInput);
    }

    @Override
    public void initListener() {
        // Because the watcher is attached before the stored text is filled in below, setText
        // passes through afterTextChanged, which leaves an existing note's save icon in its active
        // color.
        noteInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses actionModel and currentIcon, both set in initView, so initView has to run
                // before this listener fires.
                actionModel.setContent(s.toString());
                if (s.length() > 0) {
                    currentIcon.setImageResource(R.drawable.ic_done);
                } else {
                    currentIcon.setImageResource(R.drawable.ic_done_grey500_24dp);
                }

            }
        });

        if (!TextUtils.isEmpty(actionModel.getContent())) {
            noteInput.setText(actionModel.getContent());
            // Places the cursor after the last character of the existing note.
            noteInput.setSelection(actionModel.getContent().length());
        }
    }

    @Override
    public void initData() {

    }
}
