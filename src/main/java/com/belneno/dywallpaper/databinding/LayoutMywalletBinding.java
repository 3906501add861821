/*
 * Binds the layout_mywallet layout, whose LinearLayout root also serves as the container field. It
 * exposes a back button, a StateBarLayout, a MyTabLayout, a title TextView and a ViewPager2. Both
 * inflate overloads end in bind, which casts the root first, then looks up the five children in a
 * fixed order and throws a NullPointerException naming the first one missing.
 */
package com.belneno.dywallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belneno.dywallpaper.Id;
import com.belneno.dywallpaper.Layout;
import com.belneno.dywallpaper.common.MyTabLayout;
import com.belneno.dywallpaper.common.StateBarLayout;

public final class LayoutMywalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, since bind takes it from the root cast rather than from a
   * lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageButton stateBarBack;

  @NonNull
  public final StateBarLayout statusBar;

  @NonNull
  public final MyTabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 vpWallet;

  private LayoutMywalletBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageButton stateBarBack, @NonNull StateBarLayout statusBar,
      @NonNull MyTabLayout tabLayout, @NonNull TextView title, @NonNull ViewPager2 vpWallet) {
    this.rootView = rootView;
    this.container = container;
    this.stateBarBack = stateBarBack;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.title = title;
    this.vpWallet = vpWallet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMywalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMywalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params to the root without attaching it; the addView below attaches when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(Layout.layout_mywallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMywalletBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if children are missing, whereas ItemMoneychangeBinding and
      // several others cast only at the end.
      LinearLayout container = (LinearLayout) rootView;

      // Lookup order is state_bar_back, statusBar, tabLayout, title, vp_wallet; if statusBar and
      // title are both absent, the error names statusBar because it is checked first.
      id = Id.state_bar_back;
      ImageButton stateBarBack = ViewBindings.findChildViewById(rootView, id);
      if (stateBarBack == null) {
        break missingId;
      }

      id = Id.statusBar;
      StateBarLayout statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = Id.tabLayout;
      MyTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = Id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = Id.vp_wallet;
      ViewPager2 vpWallet = ViewBindings.findChildViewById(rootView, id);
      if (vpWallet == null) {
        break missingId;
      }

      return new LayoutMywalletBinding((LinearLayout) rootView, container, stateBarBack, statusBar,
          tabLayout, title, vpWallet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
