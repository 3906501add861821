/*
 * Inflates the popup_topbar layout and keeps typed references to its LinearLayoutCompat root and
 * the ComposeView inside it. Both inflate overloads end in bind. bind finds the ComposeView by id
 * and throws, naming the resource, when it is absent, so a returned object never holds a null
 * field. The container field is the root view itself, not a separate child.
 */
package com.belneno.dywallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belneno.dywallpaper.Id;
import com.belneno.dywallpaper.Layout;

public final class PopupTopbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public static PopupTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params suited to it. Passing
    // false holds back attaching, which is done just below on request. With attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(Layout.popup_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  private PopupTopbarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ComposeView composeView, @NonNull LinearLayoutCompat container) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.container = container;
  }

  @NonNull
  public static PopupTopbarBinding bind(@NonNull View rootView) {
    // On a failed lookup, id holds the missing view's id for the error below.
    int id;
    missingId: {
      id = Id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // container is the same object as rootView under a second name. A root that is not a
      // LinearLayoutCompat fails this cast with ClassCastException, not with the missing-view
      // error.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      return new PopupTopbarBinding((LinearLayoutCompat) rootView, composeView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
