/*
 * Binds my_head: a ConstraintLayout root with nine required children, a ComposeView, two
 * LinearLayoutCompat rows, a MyTabLayout and five TextViews. inflate creates the tree and
 * delegates to bind, which resolves the children in a fixed order and passes them with the root to
 * the private constructor, so each public field is non-null and assigned once. If any child is
 * absent, no binding is made and a NullPointerException naming the first missing id is thrown.
 */
package com.belneno.dywallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belneno.dywallpaper.Id;
import com.belneno.dywallpaper.Layout;
import com.belneno.dywallpaper.common.MyTabLayout;

/** Binding class for {@link Layout#my_head} */
public final class MyHeadBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ComposeView avatarCompose;

  @NonNull public final LinearLayoutCompat linearTop;

  @NonNull public final LinearLayoutCompat linearWallet;

  @NonNull public final MyTabLayout tabLayout;

  @NonNull public final TextView tvDelete;

  @NonNull public final TextView tvHelp;

  @NonNull public final TextView tvID;

  @NonNull public final TextView tvNickName;

  @NonNull public final TextView tvSetting;

  @NonNull
  public static MyHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyHeadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root, which bind needs; when attachToParent is true
    // the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(Layout.my_head, parent, false);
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

  /**
   * Private, so bind is the only way to build an instance and its all-present check cannot be
   * bypassed.
   */
  private MyHeadBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView avatarCompose,
      @NonNull LinearLayoutCompat linearTop, @NonNull LinearLayoutCompat linearWallet,
      @NonNull MyTabLayout tabLayout, @NonNull TextView tvDelete, @NonNull TextView tvHelp,
      @NonNull TextView tvID, @NonNull TextView tvNickName, @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.avatarCompose = avatarCompose;
    this.linearTop = linearTop;
    this.linearWallet = linearWallet;
    this.tabLayout = tabLayout;
    this.tvDelete = tvDelete;
    this.tvHelp = tvHelp;
    this.tvID = tvID;
    this.tvNickName = tvNickName;
    this.tvSetting = tvSetting;
  }

  @NonNull
  public static MyHeadBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so after a break it names exactly the view that
    // was not found.
    @NonNull int id;
    // A missing view breaks out of this block with its id set
    missingId: {
      // Lookups run in this order and stop at the first failure: if tvHelp and tvSetting are both
      // missing, the five lookups before tvHelp succeed, id becomes Id.tvHelp, and only tvHelp is
      // reported.
      id = Id.avatarCompose;
      ComposeView avatarCompose = ViewBindings.findChildViewById(rootView, id);
      if (avatarCompose == null) {
        break missingId;
      }

      id = Id.linearTop;
      LinearLayoutCompat linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = Id.linearWallet;
      LinearLayoutCompat linearWallet = ViewBindings.findChildViewById(rootView, id);
      if (linearWallet == null) {
        break missingId;
      }

      id = Id.tabLayout;
      MyTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = Id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = Id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = Id.tvID;
      TextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = Id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = Id.tvSetting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast requires a ConstraintLayout
      // root.
      return new MyHeadBinding((ConstraintLayout) rootView, avatarCompose, linearTop, linearWallet,
          tabLayout, tvDelete, tvHelp, tvID, tvNickName, tvSetting);
    }

    // Reachable only through a break, so id is assigned here; getResourceName turns it into the
    // readable name shown in the message.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
