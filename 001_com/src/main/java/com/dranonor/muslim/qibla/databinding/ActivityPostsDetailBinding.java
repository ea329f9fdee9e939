/*
 * Binds a ScrollView root to five child views: one image and the content, like, love and share
 * texts. bind resolves them by id in that order and returns a binding only when all five exist;
 * otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.dranonor.muslim.qibla.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.muslim.prayertimes.qibla.app.R;

public final class ActivityPostsDetailBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView like;

  @NonNull
  public final TextView love;

  @NonNull
  public final TextView share;

  public ActivityPostsDetailBinding(@NonNull ScrollView rootView, @NonNull ImageView image,
      @NonNull TextView content, @NonNull TextView like, @NonNull TextView love,
      @NonNull TextView share) {
    this.rootView = rootView;
    this.image = image;
    this.content = content;
    this.like = like;
    this.love = love;
    this.share = share;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostsDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets each null check jump straight to the error path with id left at the
    // view not found; for example, a layout lacking both tvLove and tvShare fails naming tvLove,
    // since that lookup comes first.
    missingId: {
      id = R.id.ivImage;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView like = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.tvLove;
      TextView love = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (love == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView share = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the view passed in must itself be a ScrollView.
      return new ActivityPostsDetailBinding((ScrollView) rootView, image, content, like, love,
          share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
