/*
 * Binds pop_invite: a FrameLayout root holding four LinearLayout rows and a cancel TextView, all
 * required. inflate builds the tree and delegates to bind, which finds the five children in a
 * fixed order and passes them with the root to the private constructor. Any missing child stops
 * the process with a NullPointerException naming the first id not found, so no partial binding is
 * ever returned.
 */
package com.belneno.dywallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belneno.dywallpaper.Id;
import com.belneno.dywallpaper.Layout;

/** Binding class for {@link Layout#pop_invite} */
public final class PopInviteBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final LinearLayout layoutCircle;

  @NonNull public final LinearLayout layoutCopy;

  @NonNull public final LinearLayout layoutQQ;

  @NonNull public final LinearLayout layoutWechat;

  @NonNull public final TextView tvCancel;

  @NonNull
  public static PopInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopInviteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the returned view is the layout's root that bind expects; attaching happens
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(Layout.pop_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so bind is the only path to an instance and every field is non-null.
   */
  private PopInviteBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutCircle,
      @NonNull LinearLayout layoutCopy, @NonNull LinearLayout layoutQQ,
      @NonNull LinearLayout layoutWechat, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.layoutCircle = layoutCircle;
    this.layoutCopy = layoutCopy;
    this.layoutQQ = layoutQQ;
    this.layoutWechat = layoutWechat;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static PopInviteBinding bind(@NonNull View rootView) {
    @NonNull int id;
    // A missing view breaks out of this block with its id set
    missingId: {
      // id tracks the latest lookup, so a break reports the first missing view: if layoutQQ and
      // tvCancel are both missing, the first two lookups succeed, id becomes Id.layoutQQ, and only
      // layoutQQ is named.
      id = Id.layoutCircle;
      LinearLayout layoutCircle = ViewBindings.findChildViewById(rootView, id);
      if (layoutCircle == null) {
        break missingId;
      }

      id = Id.layoutCopy;
      LinearLayout layoutCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopy == null) {
        break missingId;
      }

      id = Id.layoutQQ;
      LinearLayout layoutQQ = ViewBindings.findChildViewById(rootView, id);
      if (layoutQQ == null) {
        break missingId;
      }

      id = Id.layoutWechat;
      LinearLayout layoutWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutWechat == null) {
        break missingId;
      }

      id = Id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast demands a FrameLayout root.
      return new PopInviteBinding((FrameLayout) rootView, layoutCircle, layoutCopy, layoutQQ,
          layoutWechat, tvCancel);
    }

    // Only a break reaches this line, so id is assigned and getResourceName supplies its readable
    // name.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
