/*
 * Binds the item_promote layout: a ConstraintLayout root holding a ComposeView and seven
 * TextViews, each exposed as a public final field. Both inflate overloads end in bind, which finds
 * each child by id in declaration order and stops at the first null. Only when all eight are
 * present does it cast the root and call the private constructor; otherwise it throws a
 * NullPointerException carrying the missing view's resource name.
 */
package com.belneno.dywallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belneno.dywallpaper.Id;
import com.belneno.dywallpaper.Layout;

public final class ItemPromoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView avatarCompose;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvIncomeTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRegistTime;

  @NonNull
  public final TextView tvRewardDes;

  @NonNull
  public final TextView tvTag;

  private ItemPromoteBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView avatarCompose,
      @NonNull TextView tvId, @NonNull TextView tvIncome, @NonNull TextView tvIncomeTitle,
      @NonNull TextView tvName, @NonNull TextView tvRegistTime, @NonNull TextView tvRewardDes,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.avatarCompose = avatarCompose;
    this.tvId = tvId;
    this.tvIncome = tvIncome;
    this.tvIncomeTitle = tvIncomeTitle;
    this.tvName = tvName;
    this.tvRegistTime = tvRegistTime;
    this.tvRewardDes = tvRewardDes;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params for the root; attaching is
    // done by the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(Layout.item_promote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromoteBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = Id.avatarCompose;
      // findChildViewById searches the views under rootView and returns null when none has the id,
      // and that null is the only trigger for a break.
      ComposeView avatarCompose = ViewBindings.findChildViewById(rootView, id);
      if (avatarCompose == null) {
        break missingId;
      }

      id = Id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = Id.tvIncome;
      TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = Id.tvIncomeTitle;
      TextView tvIncomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeTitle == null) {
        break missingId;
      }

      id = Id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = Id.tvRegistTime;
      TextView tvRegistTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistTime == null) {
        break missingId;
      }

      id = Id.tvRewardDes;
      TextView tvRewardDes = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDes == null) {
        break missingId;
      }

      id = Id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root type is checked only here: a root that is not a ConstraintLayout throws
      // ClassCastException even after every child was found.
      return new ItemPromoteBinding((ConstraintLayout) rootView, avatarCompose, tvId, tvIncome,
          tvIncomeTitle, tvName, tvRegistTime, tvRewardDes, tvTag);
    }
    // If tvName is absent, for example, id still holds Id.tvName here, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
