/*
 * Binds the wp_category_item_new layout, a ConstraintLayout root with eleven required descendants,
 * among them a custom CircleProgressBar, a RoundedConstraintLayout and several ImageView and
 * TextView children. Creating the view through either inflate overload, or wrapping an existing
 * one, always goes through bind. bind checks every child in a fixed order and builds the binding
 * only when none is missing. The fields match the wp_category_item binding one for one, and only
 * the root is a ConstraintLayout rather than a RelativeLayout. Code written against these fields
 * therefore carries over between the two bindings, but not through getRoot's return type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivavik.fast.view.rounded.RoundedConstraintLayout;
import com.belneno.dywallpaper.Id;
import com.belneno.dywallpaper.Layout;
import com.belneno.dywallpaper.common.CircleProgressBar;

public final class WpCategoryItemNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public static WpCategoryItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpCategoryItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while the parent still supplies layout params for
    // the root. The addView below attaches only on request and throws if parent is null.
    View root = inflater.inflate(Layout.wp_category_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Arguments follow bind's lookup order, and the private constructor leaves bind as the only way
   * to create an instance.
   */
  private WpCategoryItemNewBinding(@NonNull ConstraintLayout rootView,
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
  public static WpCategoryItemNewBinding bind(@NonNull View rootView) {
    // On a failed lookup, id holds the missing view's id for the error below.
    int id;
    missingId: {
      // The generic lookup result is cast to CircleProgressBar on assignment. A view with this id
      // but another class throws ClassCastException instead of being reported as missing.
      id = Id.circleProgressBar;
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

      // The id label_4d_iv is spelled differently from the field label4dIv, so a search for the
      // field name alone will not find this id in the layout.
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

      // The cast of rootView runs after all lookups, so a root that is not a ConstraintLayout
      // fails only when every child has been found.
      return new WpCategoryItemNewBinding((ConstraintLayout) rootView, circleProgressBar, image,
          imageDelete, imageDownload, imageLike, imageWP, label4dIv, progressLayout, relaLike,
          tvLikeCount, tvWPType);
    }
    // Only a break reaches this point, so id holds the first missing view in lookup order. Views
    // later in that order are not checked before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
