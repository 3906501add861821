/*
 * Binds mywp_item: a RelativeLayout root with one required AppCompatImageView, image. inflate
 * creates the tree and passes its root to bind, which finds the image and stores it with the root;
 * if the image is absent, bind throws instead of returning a binding.
 */
package com.belneno.dywallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belneno.dywallpaper.Id;
import com.belneno.dywallpaper.Layout;

/** Binding class for {@link Layout#mywp_item} */
public final class MywpItemBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final AppCompatImageView image;

  @NonNull
  public static MywpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MywpItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false yields the layout's own root for bind; a parent, if given, still resolves
    // layout parameters, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(Layout.mywp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private MywpItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @NonNull
  public static MywpItemBinding bind(@NonNull View rootView) {
    @NonNull int id;
    id = Id.image;
    // A null result means the tree has no view with this id, and the message names it through
    // getResourceName.
    AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a RelativeLayout root; any other class throws ClassCastException.
    return new MywpItemBinding((RelativeLayout) rootView, image);
  }
}
