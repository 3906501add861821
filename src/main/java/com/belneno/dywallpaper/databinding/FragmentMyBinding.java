/*
 * Gives typed access to the views of the fragment_my layout, whose root is a ConstraintLayout.
 * Callers either inflate the layout through one of the two inflate overloads, both of which end in
 * bind, or pass an already inflated root straight to bind. bind resolves the ten child views by id
 * in a fixed order and builds a binding only when all of them are found, so no instance ever holds
 * a null field. Every field is final and set once in the private constructor.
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
import androidx.viewpager2.widget.ViewPager2;

import com.belneno.dywallpaper.Id;
import com.belneno.dywallpaper.common.MyTabLayout;
import com.belneno.dywallpaper.Layout;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout so getRoot can return the narrower type; the single
   * cast happens in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView avatarCompose;

  @NonNull
  public final LinearLayoutCompat linearTop;

  @NonNull
  public final LinearLayoutCompat linearWallet;

  @NonNull
  public final MyTabLayout tabLayout;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final ViewPager2 vp2My;

  /**
   * Private so that bind is the only way to create an instance, after it has checked each argument
   * for null.
   */
  private FragmentMyBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView avatarCompose,
      @NonNull LinearLayoutCompat linearTop, @NonNull LinearLayoutCompat linearWallet,
      @NonNull MyTabLayout tabLayout, @NonNull TextView tvDelete, @NonNull TextView tvHelp,
      @NonNull TextView tvID, @NonNull TextView tvNickName, @NonNull TextView tvSetting,
      @NonNull ViewPager2 vp2My) {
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
    this.vp2My = vp2My;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so layout params can be built from
    // it while the layout root itself is returned; with true the inflater would return the parent,
    // and bind would search the wrong view.
    View root = inflater.inflate(Layout.fragment_my, parent, false);
    if (attachToParent) {
      // Callers must pass a non-null parent whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A break leaves id holding the id that was just looked up and jumps to the message code after
    // the block; reaching the return skips that code.
    missingId: {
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

      id = Id.vp2_my;
      ViewPager2 vp2My = ViewBindings.findChildViewById(rootView, id);
      if (vp2My == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentMyBinding((ConstraintLayout) rootView, avatarCompose, linearTop,
          linearWallet, tabLayout, tvDelete, tvHelp, tvID, tvNickName, tvSetting, vp2My);
    }
    // Example: with tvID absent, id still equals Id.tvID after the break, getResourceName returns
    // its package:type/entry form, and the exception text ends with that string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
