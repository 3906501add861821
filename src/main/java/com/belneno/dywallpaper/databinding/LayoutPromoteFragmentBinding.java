/*
 * Wraps the inflated layout_promote_fragment tree, whose root must be a ConstraintLayout, and
 * exposes only that root because bind looks up no child views. Both inflate overloads funnel into
 * bind, and the one-argument form inflates with no parent.
 */
package com.belneno.dywallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belneno.dywallpaper.Layout;

/** Binding class for {@link Layout#layout_promote_fragment} */
public final class LayoutPromoteFragmentBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull
  public static LayoutPromoteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromoteFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root rather than the parent, which bind needs, while
    // a given parent still resolves the root's layout parameters; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(Layout.layout_promote_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LayoutPromoteFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static LayoutPromoteFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class fails this cast with ClassCastException.
    return new LayoutPromoteFragmentBinding((ConstraintLayout) rootView);
  }
}
