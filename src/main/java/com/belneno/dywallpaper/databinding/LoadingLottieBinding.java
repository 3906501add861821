/*
 * Binds loading_lottie: a LinearLayout root holding one required LottieAnimationView. inflate
 * creates the tree and passes its root to bind, which looks up the animation view and stores it
 * with the root in final fields. If the view is absent, bind throws before any instance is made.
 */
package com.belneno.dywallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.belneno.dywallpaper.Id;
import com.belneno.dywallpaper.Layout;

/** Binding class for {@link Layout#loading_lottie} */
public final class LoadingLottieBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final LottieAnimationView loadingLottie;

  @NonNull
  public static LoadingLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLottieBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's own root, which bind
    // expects; when attachToParent is true the root is added manually, so parent must be non-null
    // then.
    View root = inflater.inflate(Layout.loading_lottie, parent, false);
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

  private LoadingLottieBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView loadingLottie) {
    this.rootView = rootView;
    this.loadingLottie = loadingLottie;
  }

  @NonNull
  public static LoadingLottieBinding bind(@NonNull View rootView) {
    @NonNull int id;
    id = Id.loading_lottie;
    // A null here means the inflated tree has no view with this id; the exception message names it
    // through getResourceName.
    LottieAnimationView loadingLottie = ViewBindings.findChildViewById(rootView, id);
    if (loadingLottie == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast demands a LinearLayout root; another root class throws ClassCastException.
    return new LoadingLottieBinding((LinearLayout) rootView, loadingLottie);
  }
}
