/*
 * Binds the home fragment layout, exposing its ConstraintLayout root plus two ComposeViews, a
 * FrameLayout, an ImageView and a ViewPager2. Both inflate overloads lead into bind, which
 * resolves the five children in field order and throws on the first one that is missing, so the
 * constructor only receives non-null views.
 */
package com.belneno.dywallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belneno.dywallpaper.Id;
import com.belneno.dywallpaper.Layout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeHome;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final ImageView imageMore;

  /**
   * A second ComposeView kept apart from composeHome. The two are told apart only by id, so
   * swapping their ids in the layout would swap the fields without any error.
   */
  @NonNull
  public final ComposeView shimmerCompose;

  @NonNull
  public final ViewPager2 vp2Home;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeHome,
      @NonNull FrameLayout frameTop, @NonNull ImageView imageMore, @NonNull ComposeView shimmerCompose,
      @NonNull ViewPager2 vp2Home) {
    this.rootView = rootView;
    this.composeHome = composeHome;
    this.frameTop = frameTop;
    this.imageMore = imageMore;
    this.shimmerCompose = shimmerCompose;
    this.vp2Home = vp2Home;
  }

  /**
   * Returns the root with its concrete ConstraintLayout type in place of the plain View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after any break it names the child that was not found.
    // For example, if frameTop were missing, composeHome would already be resolved and id would
    // equal Id.frameTop.
    missingId: {
      id = Id.compose_home;
      ComposeView composeHome = ViewBindings.findChildViewById(rootView, id);
      if (composeHome == null) {
        break missingId;
      }

      id = Id.frameTop;
      FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = Id.imageMore;
      ImageView imageMore = ViewBindings.findChildViewById(rootView, id);
      if (imageMore == null) {
        break missingId;
      }

      id = Id.shimmerCompose;
      ComposeView shimmerCompose = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCompose == null) {
        break missingId;
      }

      id = Id.vp2_home;
      ViewPager2 vp2Home = ViewBindings.findChildViewById(rootView, id);
      if (vp2Home == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown here.
      return new FragmentHomeBinding((ConstraintLayout) rootView, composeHome, frameTop, imageMore,
          shimmerCompose, vp2Home);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
