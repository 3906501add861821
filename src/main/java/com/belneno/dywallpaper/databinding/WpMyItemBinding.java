/*
 * Holds typed references to the wp_my_item layout's root ConstraintLayout and its eight required
 * children: images, a rounded container, a like row, a count text and a cover view. Both inflate
 * overloads inflate the layout unattached, add it to the parent if asked, and hand the root to
 * bind. bind checks each child in a fixed order and fails on the first one it cannot find.
 */
package com.belneno.dywallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/** Binding class for {@link Layout#wp_my_item} */
public final class WpMyItemBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; the public fields are all views inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ImageView imageLike;

  @NonNull
  public final ImageView imageSelect;

  @NonNull
  public final ImageView imageUnsell;

  @NonNull
  public final RoundedConstraintLayout imageWP;

  @NonNull
  public final RelativeLayout relaLike;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final View viewcover;

  @NonNull
  public static WpMyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpMyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which is then added by
    // hand; when attachToParent is true, parent is dereferenced, so it must be given.
    View root = inflater.inflate(Layout.wp_my_item, parent, false);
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

  private WpMyItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image,
      @NonNull ImageView imageLike, @NonNull ImageView imageSelect,
      @NonNull ImageView imageUnsell, @NonNull RoundedConstraintLayout imageWP,
      @NonNull RelativeLayout relaLike, @NonNull TextView tvLikeCount, @NonNull View viewcover) {
    this.rootView = rootView;
    this.image = image;
    this.imageLike = imageLike;
    this.imageSelect = imageSelect;
    this.imageUnsell = imageUnsell;
    this.imageWP = imageWP;
    this.relaLike = relaLike;
    this.tvLikeCount = tvLikeCount;
    this.viewcover = viewcover;
  }

  @NonNull
  public static WpMyItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, and the first null breaks out with id still naming
    // that view. When several views are absent, this order decides which one is reported: image
    // first, then imageLike, imageSelect, image_unsell, imageWP, relaLike, tvLikeCount and
    // viewcover.
    missingId: {
      id = Id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = Id.imageLike;
      ImageView imageLike = ViewBindings.findChildViewById(rootView, id);
      if (imageLike == null) {
        break missingId;
      }

      id = Id.imageSelect;
      ImageView imageSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageSelect == null) {
        break missingId;
      }

      // The field imageUnsell is found under the layout id image_unsell, so the field name and the
      // id differ.
      id = Id.image_unsell;
      ImageView imageUnsell = ViewBindings.findChildViewById(rootView, id);
      if (imageUnsell == null) {
        break missingId;
      }

      id = Id.imageWP;
      RoundedConstraintLayout imageWP = ViewBindings.findChildViewById(rootView, id);
      if (imageWP == null) {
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

      id = Id.viewcover;
      // viewcover is typed only as View, so any view class in the layout satisfies it.
      View viewcover = ViewBindings.findChildViewById(rootView, id);
      if (viewcover == null) {
        break missingId;
      }

      // Reached only when all eight children were found; the cast requires the layout's root to be
      // a ConstraintLayout.
      return new WpMyItemBinding((ConstraintLayout) rootView, image, imageLike, imageSelect,
          imageUnsell, imageWP, relaLike, tvLikeCount, viewcover);
    }
    // getResourceName turns the numeric id of the first missing view into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
