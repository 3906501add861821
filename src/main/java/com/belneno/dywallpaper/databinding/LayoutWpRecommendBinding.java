/*
 * Binds layout_wp_recommend: a LinearLayout root holding one required RecyclerView, rv_recommend.
 * inflate builds the view tree and hands its root to bind, which finds the RecyclerView and stores
 * it with the root in final fields. An instance therefore exists only when both views were found.
 */
package com.belneno.dywallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belneno.dywallpaper.Id;
import com.belneno.dywallpaper.Layout;

/** Binding class for {@link Layout#layout_wp_recommend} */
public final class LayoutWpRecommendBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final RecyclerView rvRecommend;

  @NonNull
  public static LayoutWpRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWpRecommendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the inflater returns the layout's root, not the parent, so bind receives the
    // right view; the parent, if given, still supplies layout parameters, and attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(Layout.layout_wp_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private LayoutWpRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvRecommend) {
    this.rootView = rootView;
    this.rvRecommend = rvRecommend;
  }

  @NonNull
  public static LayoutWpRecommendBinding bind(@NonNull View rootView) {
    @NonNull int id;
    id = Id.rv_recommend;
    // The lookup searches below rootView; a null result means the layout lacks rv_recommend, and
    // the message then carries its resource name from getResourceName.
    RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
    if (rvRecommend == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only with a non-null RecyclerView; the cast requires the root to be a LinearLayout.
    return new LayoutWpRecommendBinding((LinearLayout) rootView, rvRecommend);
  }
}
