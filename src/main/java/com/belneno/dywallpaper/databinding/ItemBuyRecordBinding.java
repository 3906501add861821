/*
 * Gives typed access to the item_buy_record layout, a RelativeLayout root holding three TextViews:
 * tvBuyTime, tvBuyTitle and tvCost. The inflate overloads inflate the layout and pass the root to
 * bind. bind resolves the three children in that order and either builds the binding or throws,
 * naming the first missing one.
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

public final class ItemBuyRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBuyTime;

  @NonNull
  public final TextView tvBuyTitle;

  @NonNull
  public final TextView tvCost;

  /**
   * Only bind calls this, after all three TextViews have been found.
   */
  private ItemBuyRecordBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvBuyTime,
      @NonNull TextView tvBuyTitle, @NonNull TextView tvCost) {
    this.rootView = rootView;
    this.tvBuyTime = tvBuyTime;
    this.tvBuyTitle = tvBuyTitle;
    this.tvCost = tvCost;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent supplied, the row root gets layout params from it, while attaching is left to
    // the check below; a null parent combined with attachToParent true throws a
    // NullPointerException there.
    View root = inflater.inflate(Layout.item_buy_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyRecordBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // If tvBuyTitle and tvCost are both absent, the break happens at tvBuyTitle, so the message
    // names that id and tvCost is never searched for.
    missingId: {
      id = Id.tvBuyTime;
      TextView tvBuyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTime == null) {
        break missingId;
      }

      id = Id.tvBuyTitle;
      TextView tvBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTitle == null) {
        break missingId;
      }

      id = Id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      // The bound view must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemBuyRecordBinding((RelativeLayout) rootView, tvBuyTime, tvBuyTitle, tvCost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
