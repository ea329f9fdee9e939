/*
 * Holds a LinearLayout root plus a TextView errorMsg, a ProgressBar and a retry Button in final
 * fields. The static bind method finds each child by id under the given root view and returns a
 * complete binding, or throws a NullPointerException naming the first id not found. The
 * constructor only stores its arguments, so direct callers must supply every view.
 */
package com.dranonor.muslim.qibla.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.muslim.prayertimes.qibla.app.R;

public final class LoadStateItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retryButton;

  public LoadStateItemBinding(@NonNull LinearLayout root, @NonNull TextView errorMsg,
      @NonNull ProgressBar progressBar, @NonNull Button retryButton) {
    this.root = root;
    this.errorMsg = errorMsg;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Lookups go errorMsg, progressBar, retryButton; if, say, both progressBar and retryButton are
   * missing, the message names only progressBar because the first miss breaks out.
   */
  @NonNull
  public static LoadStateItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a miss can report which view was absent.
    int id;
    missingId: {
      id = R.id.errorMsg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout itself; another root type fails here with
      // a ClassCastException rather than the missing-view error.
      return new LoadStateItemBinding((LinearLayout) rootView, errorMsg, progressBar, retryButton);
    }
    // Only a break reaches this point, so id is always the failing one; getResourceName converts
    // it to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
