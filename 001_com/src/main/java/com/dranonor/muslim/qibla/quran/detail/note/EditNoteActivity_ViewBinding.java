/*
 * Finds the note text box by the et_note id under the root view and stores it in
 * EditNoteActivity.noteInput. unbind clears that field and throws if called a second time.
 */
package com.dranonor.muslim.qibla.quran.detail.note;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.Utils;

public class EditNoteActivity_ViewBinding implements Unbinder {
  public EditNoteActivity target;

  @UiThread
  public EditNoteActivity_ViewBinding(EditNoteActivity target, View source) {
    this.target = target;

    target.noteInput = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNoteActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noteInput = null;
  }
}
