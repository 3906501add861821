/*
 * Holds typed references to the wp_fragment layout's root FrameLayout and its three required
 * children: a ComposeView, a SmartRefreshLayout and a RecyclerView. Both inflate overloads inflate
 * the layout without attaching it, add it to the parent if asked, and pass the root to bind. bind
 * looks up every child by id and throws as soon as one is missing.
 */
package com.belneno.dywallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belneno.dywallpaper.Id;
import com.belneno.dywallpaper.Layout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding class for {@link Layout#wp_fragment} */
public final class WpFragmentBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final ComposeView empty;

  @NonNull public final SmartRefreshLayout refreshLayout;

  @NonNull public final RecyclerView rvWp;

  @NonNull
  public static WpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which is then added by
    // hand; when attachToParent is true, parent is dereferenced, so it must be given.
    View root = inflater.inflate(Layout.wp_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private WpFragmentBinding(@NonNull FrameLayout rootView, @NonNull ComposeView empty,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvWp) {
    this.rootView = rootView;
    this.empty = empty;
    this.refreshLayout = refreshLayout;
    this.rvWp = rvWp;
  }

  @NonNull
  public static WpFragmentBinding bind(@NonNull View rootView) {
    // id always holds the id last looked up, so after a break the exception names exactly the
    // child that was not found.
    int id;
    missingId: {
      id = Id.empty;
      ComposeView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = Id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = Id.rvWp;
      RecyclerView rvWp = ViewBindings.findChildViewById(rootView, id);
      if (rvWp == null) {
        break missingId;
      }

      // Reached only when all three children were found; the cast requires the layout's root to be
      // a FrameLayout.
      return new WpFragmentBinding((FrameLayout) rootView, empty, refreshLayout, rvWp);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
