/*
 * Binds the exchange fragment layout, whose FrameLayout root is the only view it exposes; inflate
 * hands the inflated root to bind, which wraps it without looking up any children.
 */
package com.belneno.dywallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belneno.dywallpaper.Layout;

public final class FragmentExchangeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentExchangeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.fragment_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check left is that a root was supplied at all; a null
    // root fails at once with a NullPointerException whose message names it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root element to be a FrameLayout.
    return new FragmentExchangeBinding((FrameLayout) rootView);
  }
}
