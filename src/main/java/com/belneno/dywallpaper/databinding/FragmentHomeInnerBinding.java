/*
 * Binds the inner home fragment layout: a LinearLayout root holding a CustomTabLayout, a
 * LinearLayout, a TextView and a ViewPager2. inflate passes the inflated root to bind, which looks
 * the four children up in order and throws on the first one that is absent, naming it by its
 * resource name.
 */
package com.belneno.dywallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belneno.dywallpaper.Id;
import com.belneno.dywallpaper.Layout;
import com.belneno.dywallpaper.common.CustomTabLayout;

public final class FragmentHomeInnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTabLayout tabLayout;

  /**
   * A LinearLayout child of the root, distinct from rootView even though both have that class.
   */
  @NonNull
  public final LinearLayout tabLinear;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final ViewPager2 vpWp;

  private FragmentHomeInnerBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTabLayout tabLayout, @NonNull LinearLayout tabLinear,
      @NonNull TextView tvRecommend, @NonNull ViewPager2 vpWp) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tabLinear = tabLinear;
    this.tvRecommend = tvRecommend;
    this.vpWp = vpWp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root, not parent. Attaching is
    // done afterwards and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(Layout.fragment_home_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeInnerBinding bind(@NonNull View rootView) {
    int id;
    // For example, with tabLayout, tabLinear and tvRecommend found but vpWp absent, the break
    // happens with id set to Id.vp_wp, and that id's resource name ends up in the exception
    // message.
    missingId: {
      id = Id.tabLayout;
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = Id.tabLinear;
      LinearLayout tabLinear = ViewBindings.findChildViewById(rootView, id);
      if (tabLinear == null) {
        break missingId;
      }

      id = Id.tvRecommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = Id.vp_wp;
      ViewPager2 vpWp = ViewBindings.findChildViewById(rootView, id);
      if (vpWp == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentHomeInnerBinding((LinearLayout) rootView, tabLayout, tabLinear, tvRecommend,
          vpWp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
