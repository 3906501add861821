/*
 * Binds the item_withdraw_record layout, a RelativeLayout root with four TextViews. inflate
 * creates the tree and hands the root to bind. bind looks up tvBeizhu, tvCost, tvWithdrawTime and
 * tvWithdrawTitle in that order, and the first one not found stops the lookups and is named in the
 * thrown NullPointerException.
 */
package com.belneno.dywallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belneno.dywallpaper.Id;
import com.belneno.dywallpaper.Layout;

public final class ItemWithdrawRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBeizhu;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvWithdrawTime;

  @NonNull
  public final TextView tvWithdrawTitle;

  private ItemWithdrawRecordBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvBeizhu,
      @NonNull TextView tvCost, @NonNull TextView tvWithdrawTime,
      @NonNull TextView tvWithdrawTitle) {
    this.rootView = rootView;
    this.tvBeizhu = tvBeizhu;
    this.tvCost = tvCost;
    this.tvWithdrawTime = tvWithdrawTime;
    this.tvWithdrawTitle = tvWithdrawTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; parent only supplies layout params, and the
    // explicit addView below attaches, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(Layout.item_withdraw_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawRecordBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; after a break it identifies the missing view, e.g. Id.tvCost
    // if tvBeizhu was found and tvCost was not.
    int id;
    missingId: {
      id = Id.tvBeizhu;
      TextView tvBeizhu = ViewBindings.findChildViewById(rootView, id);
      if (tvBeizhu == null) {
        break missingId;
      }

      id = Id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = Id.tvWithdrawTime;
      TextView tvWithdrawTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawTime == null) {
        break missingId;
      }

      id = Id.tvWithdrawTitle;
      TextView tvWithdrawTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawTitle == null) {
        break missingId;
      }

      // All four children exist at this point; the RelativeLayout cast is the remaining step that
      // can throw.
      return new ItemWithdrawRecordBinding((RelativeLayout) rootView, tvBeizhu, tvCost,
          tvWithdrawTime, tvWithdrawTitle);
    }
    // getResourceName converts the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
