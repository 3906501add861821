/*
 * Binds the layout_main layout: a FrameLayout root with a ComposeView child and a ViewPager2
 * child. Both inflate overloads finish in bind, which looks up compose_bottombar and then vp_main,
 * builds the binding if both exist, and otherwise throws, naming the first absent one.
 */
package com.belneno.dywallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belneno.dywallpaper.Id;
import com.belneno.dywallpaper.Layout;

public final class LayoutMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeBottombar;

  @NonNull
  public final ViewPager2 vpMain;

  private LayoutMainBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeBottombar,
      @NonNull ViewPager2 vpMain) {
    this.rootView = rootView;
    this.composeBottombar = composeBottombar;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes the root's layout params; attaching happens only through the
    // addView below, which requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(Layout.layout_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // compose_bottombar is checked first, so if both children are absent the error names it, not
      // vp_main.
      id = Id.compose_bottombar;
      ComposeView composeBottombar = ViewBindings.findChildViewById(rootView, id);
      if (composeBottombar == null) {
        break missingId;
      }

      id = Id.vp_main;
      ViewPager2 vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, but only after both children
      // were found.
      return new LayoutMainBinding((FrameLayout) rootView, composeBottombar, vpMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
