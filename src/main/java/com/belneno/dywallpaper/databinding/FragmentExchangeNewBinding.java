/*
 * Binds the new exchange fragment layout: a LinearLayoutCompat root holding a CustomTabLayout and
 * a ViewPager2. inflate produces the root and passes it to bind, which finds both children or
 * throws, so a returned binding has both fields set.
 */
package com.belneno.dywallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belneno.dywallpaper.Id;
import com.belneno.dywallpaper.Layout;
import com.belneno.dywallpaper.common.CustomTabLayout;

public final class FragmentExchangeNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final ViewPager2 vp2;

  private FragmentExchangeNewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CustomTabLayout tabLayout, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the inflated root rather than parent; the manual addView
    // below then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(Layout.fragment_exchange_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeNewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the break leaves the failing id in place. For
    // example, a layout with tabLayout but no vp2 ends with id equal to Id.vp2, and the message
    // names that resource.
    missingId: {
      id = Id.tabLayout;
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = Id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat.
      return new FragmentExchangeNewBinding((LinearLayoutCompat) rootView, tabLayout, vp2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
