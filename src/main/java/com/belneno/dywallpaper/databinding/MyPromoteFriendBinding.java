/*
 * Binds my_promote_friend: a LinearLayout root with six required children, a ComposeView, a back
 * ImageButton, a StateBarLayout, a CustomTabLayout, a title TextView and a ViewPager2. inflate
 * builds the tree and hands its root to bind, which looks the children up in a fixed order and
 * passes them to the private constructor. A binding is produced only when all six are found;
 * otherwise bind throws naming the first missing id.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belneno.dywallpaper.Id;
import com.belneno.dywallpaper.Layout;
import com.belneno.dywallpaper.common.CustomTabLayout;
import com.belneno.dywallpaper.common.StateBarLayout;

/** Binding class for {@link Layout#my_promote_friend} */
public final class MyPromoteFriendBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ComposeView compose;

  @NonNull public final ImageButton stateBarBack;

  @NonNull public final StateBarLayout statusBar;

  @NonNull public final CustomTabLayout tabLayout;

  @NonNull public final TextView title;

  @NonNull public final ViewPager2 vp2;

  @NonNull
  public static MyPromoteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPromoteFriendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout's root, which bind requires; attaching is done
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(Layout.my_promote_friend, parent, false);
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

  /**
   * Private, so every instance comes from bind and all fields are known to be non-null.
   */
  private MyPromoteFriendBinding(@NonNull LinearLayout rootView, @NonNull ComposeView compose,
      @NonNull ImageButton stateBarBack, @NonNull StateBarLayout statusBar,
      @NonNull CustomTabLayout tabLayout, @NonNull TextView title, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.compose = compose;
    this.stateBarBack = stateBarBack;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.title = title;
    this.vp2 = vp2;
  }

  @NonNull
  public static MyPromoteFriendBinding bind(@NonNull View rootView) {
    @NonNull int id;
    // A missing view breaks out of this block with its id set
    missingId: {
      // The first failed lookup breaks out with id still set to it; for example, if only vp2 is
      // missing, the five earlier lookups succeed, id becomes Id.vp2, and the message names vp2.
      id = Id.compose;
      ComposeView compose = ViewBindings.findChildViewById(rootView, id);
      if (compose == null) {
        break missingId;
      }

      // The field is stateBarBack while the id is state_bar_back; both sides must be kept in step
      // when either is renamed.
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
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = Id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = Id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new MyPromoteFriendBinding((LinearLayout) rootView, compose, stateBarBack, statusBar,
          tabLayout, title, vp2);
    }

    // Only reached by a break, so id holds the missing view's id and its resource name goes into
    // the message.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
