/*
 * Binds the wp_category_item layout, whose RelativeLayout root contains eleven required child
 * views of mixed types, among them a CircleProgressBar and a RoundedConstraintLayout. Both inflate
 * overloads create the tree and pass it to bind. bind resolves the children one at a time by id
 * and builds the binding only after every lookup succeeds. A layout that drops or renames any of
 * these ids fails at bind, with an exception naming the first missing id, instead of leaving a
 * null field. The field set matches the wp_category_item_new binding; only the layout and the root
 * type differ.
 */
package com.belneno.dywallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivavik.fast.view.rounded.RoundedConstraintLayout;
import com.belneno.dywallpaper.Id;
import com.belneno.dywallpaper.Layout;
import com.belneno.dywallpaper.common.CircleProgressBar;

public final class WpCategoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleProgressBar circleProgressBar;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView imageDownload;

  @NonNull
  public final ImageView imageLike;

  @NonNull
  public final RoundedConstraintLayout imageWP;

  @NonNull
  public final ImageView label4dIv;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final RelativeLayout relaLike;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvWPType;

  @NonNull
  public static WpCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the root takes its layout params from the parent without being
    // attached twice. Attaching is done once, below, and only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(Layout.wp_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Arguments follow the order of the lookups in bind. Because the constructor is private, only
   * bind can pair a root with its children.
   */
  private WpCategoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressBar circleProgressBar, @NonNull AppCompatImageView image,
      @NonNull ImageView imageDelete, @NonNull ImageView imageDownload,
      @NonNull ImageView imageLike, @NonNull RoundedConstraintLayout imageWP,
      @NonNull ImageView label4dIv, @NonNull FrameLayout progressLayout,
      @NonNull RelativeLayout relaLike, @NonNull TextView tvLikeCount,
      @NonNull TextView tvWPType) {
    this.rootView = rootView;
    this.circleProgressBar = circleProgressBar;
    this.image = image;
    this.imageDelete = imageDelete;
    this.imageDownload = imageDownload;
    this.imageLike = imageLike;
    this.imageWP = imageWP;
    this.label4dIv = label4dIv;
    this.progressLayout = progressLayout;
    this.relaLike = relaLike;
    this.tvLikeCount = tvLikeCount;
    this.tvWPType = tvWPType;
  }

  @NonNull
  public static WpCategoryItemBinding bind(@NonNull View rootView) {
    // On a failed lookup, id holds the missing view's id for the error below.
    int id;
    missingId: {
      id = Id.circleProgressBar;
      // findChildViewById is generic, so its result is cast to the type of the variable it is
      // assigned to. A view with this id but an incompatible class throws ClassCastException here
      // instead of returning null.
      CircleProgressBar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = Id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = Id.imageDelete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = Id.imageDownload;
      ImageView imageDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageDownload == null) {
        break missingId;
      }

      id = Id.imageLike;
      ImageView imageLike = ViewBindings.findChildViewById(rootView, id);
      if (imageLike == null) {
        break missingId;
      }

      id = Id.imageWP;
      RoundedConstraintLayout imageWP = ViewBindings.findChildViewById(rootView, id);
      if (imageWP == null) {
        break missingId;
      }

      // The id label_4d_iv is spelled differently from the field label4dIv, so searching the
      // layout for the field name will not find this view.
      id = Id.label_4d_iv;
      ImageView label4dIv = ViewBindings.findChildViewById(rootView, id);
      if (label4dIv == null) {
        break missingId;
      }

      id = Id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = Id.relaLike;
      RelativeLayout relaLike = ViewBindings.findChildViewById(rootView, id);
      if (relaLike == null) {
        break missingId;
      }

      id = Id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = Id.tvWPType;
      TextView tvWPType = ViewBindings.findChildViewById(rootView, id);
      if (tvWPType == null) {
        break missingId;
      }

      // The root cast runs only after all eleven children are found. A wrong root type therefore
      // shows up as ClassCastException only when the layout otherwise matches.
      return new WpCategoryItemBinding((RelativeLayout) rootView, circleProgressBar, image,
          imageDelete, imageDownload, imageLike, imageWP, label4dIv, progressLayout, relaLike,
          tvLikeCount, tvWPType);
    }
    // Only a break reaches this point, so id names the first view in lookup order that was absent.
    // Later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
