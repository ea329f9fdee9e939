/*
 * Wraps one androidx AlertDialog.Builder so that a dialog is set up by chained calls and shown at
 * the end. Each setter passes its argument to the wrapped builder and returns this same object, so
 * the calls can come in any order. Nothing reaches the screen until show() runs.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Chained AlertDialog builder: create(ctx) or with(ctx), the setters, then show().
 */
public class DialogBuilder {

    /**
     * Holds every setting made so far; each create or with call makes a new one, so each chain
     * starts a fresh dialog.
     */
    private final AlertDialog.Builder builder;

    private DialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static DialogBuilder create(Context context) {
        return new DialogBuilder(context);
    }

    /**
     * Same as create: both return a new builder for the context, so the two names can be used
     * interchangeably.
     */
    public static DialogBuilder with(Context context) {
        return new DialogBuilder(context);
    }

    public DialogBuilder setTitle(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    public DialogBuilder setMessage(int messageId) {
        builder.setMessage(messageId);
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public DialogBuilder setView(View view) {
        builder.setView(view);
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    /**
     * checkedItem is the index of the row selected at first, or -1 for none; listener is told the
     * row index on each tap.
     */
    public DialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem,
                                              DialogInterface.OnClickListener listener) {
        builder.setSingleChoiceItems(items, checkedItem, listener);
        return this;
    }

    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
        return this;
    }

    public DialogBuilder setNegativeButton(int textId) {
        // An AlertDialog button dismisses the dialog after its listener, so none is needed here.
        return setNegativeButton(textId, null);
    }

    public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    /**
     * Builds the dialog from the settings collected so far, displays it, and returns it so the
     * caller can dismiss it later.
     */
    public AlertDialog show() {
        return builder.show();
    }
}
