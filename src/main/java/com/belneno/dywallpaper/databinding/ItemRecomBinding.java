/*
 * Binds the item_recom layout, whose root view is itself the RecyclerView exposed as rvRec, so no
 * child lookups are needed.
 */
package com.belneno.dywallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belneno.dywallpaper.Layout;

public final class ItemRecomBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView; bind assigns both from the one root.
   */
  @NonNull
  public final RecyclerView rvRec;

  private ItemRecomBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvRec) {
    this.rootView = rootView;
    this.rvRec = rvRec;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is required when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(Layout.item_recom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecomBinding bind(@NonNull View rootView) {
    // The only failure checks here are this explicit null test and the RecyclerView cast below,
    // which throws ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvRec = (RecyclerView) rootView;

    return new ItemRecomBinding((RecyclerView) rootView, rvRec);
  }
}
