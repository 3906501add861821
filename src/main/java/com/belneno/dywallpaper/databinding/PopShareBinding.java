/*
 * Binds pop_share: a FrameLayout root exposed both through getRoot and as container, plus four
 * required LinearLayout rows and a cancel TextView. inflate builds the tree and delegates to bind,
 * which takes container from the root, looks up the five children in a fixed order and passes
 * everything to the private constructor. A missing child makes bind throw a NullPointerException
 * naming the first absent id instead of returning a binding.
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

/** Binding class for {@link Layout#pop_share} */
public final class PopShareBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final FrameLayout container;

  @NonNull public final LinearLayout layoutCircle;

  @NonNull public final LinearLayout layoutCopy;

  @NonNull public final LinearLayout layoutQQ;

  @NonNull public final LinearLayout layoutWechat;

  @NonNull public final TextView tvCancel;

  @NonNull
  public static PopShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopShareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's root, which bind needs; attachToParent
    // true then requires a non-null parent for addView.
    View root = inflater.inflate(Layout.pop_share, parent, false);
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
   * Private, so every instance comes from bind with all children present.
   */
  private PopShareBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull LinearLayout layoutCircle, @NonNull LinearLayout layoutCopy,
      @NonNull LinearLayout layoutQQ, @NonNull LinearLayout layoutWechat,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.container = container;
    this.layoutCircle = layoutCircle;
    this.layoutCopy = layoutCopy;
    this.layoutQQ = layoutQQ;
    this.layoutWechat = layoutWechat;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static PopShareBinding bind(@NonNull View rootView) {
    @NonNull int id;
    // A missing view breaks out of this block with its id set
    missingId: {
      // The root view itself serves as the container
      FrameLayout container = (FrameLayout) rootView;

      // The five children are searched below rootView; the first missing one breaks out with its
      // id: if only layoutWechat is absent, three lookups succeed and id becomes Id.layoutWechat.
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

      // rootView and container are the same object here, so getRoot() and container return one
      // FrameLayout.
      return new PopShareBinding((FrameLayout) rootView, container, layoutCircle, layoutCopy, layoutQQ,
          layoutWechat, tvCancel);
    }

    // Only reachable through a break, so id is assigned and its resource name goes into the
    // message.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
