/*
 * Holds typed references to the views of the item_exchange layout, so callers reach them without
 * repeated lookups. Either inflate method builds the view tree and hands its root to bind. bind
 * checks each required child in a fixed order and calls the private constructor only once all of
 * them are found; otherwise it throws, naming the first missing one. The root must be a CardView,
 * and it doubles as the container field.
 */
package com.belneno.dywallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivavik.fast.view.rounded.RoundedConstraintLayout;
import com.belneno.dywallpaper.Id;
import com.belneno.dywallpaper.Layout;

public final class ItemExchangeBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind stores the same CardView object here and in container.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not a child lookup: bind casts the root itself, so this is always the same object as rootView.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RoundedConstraintLayout imageWP;

  @NonNull
  public final LinearLayout linearExchangeCode;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvExchangeCode;

  @NonNull
  public final TextView tvExchangeStatus;

  @NonNull
  public final TextView tvExchangeTime;

  @NonNull
  public final TextView tvStatus;

  private ItemExchangeBinding(@NonNull CardView rootView, @NonNull CardView container,
      @NonNull AppCompatImageView image, @NonNull RoundedConstraintLayout imageWP,
      @NonNull LinearLayout linearExchangeCode, @NonNull TextView tvCopy,
      @NonNull TextView tvExchangeCode, @NonNull TextView tvExchangeStatus,
      @NonNull TextView tvExchangeTime, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.imageWP = imageWP;
    this.linearExchangeCode = linearExchangeCode;
    this.tvCopy = tvCopy;
    this.tvExchangeCode = tvExchangeCode;
    this.tvExchangeStatus = tvExchangeStatus;
    this.tvExchangeTime = tvExchangeTime;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and nothing is
   * attached.
   */
  @NonNull
  public static ItemExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; parent only supplies layout params, and the
    // addView below does the attaching, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(Layout.item_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Throws ClassCastException before any lookup if the layout's root is not a CardView.
      CardView container = (CardView) rootView;

      // For example, if image is found but imageWP is not, id still equals Id.imageWP when the
      // block is left, and that is the name reported.
      id = Id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = Id.imageWP;
      RoundedConstraintLayout imageWP = ViewBindings.findChildViewById(rootView, id);
      if (imageWP == null) {
        break missingId;
      }

      id = Id.linearExchangeCode;
      LinearLayout linearExchangeCode = ViewBindings.findChildViewById(rootView, id);
      if (linearExchangeCode == null) {
        break missingId;
      }

      id = Id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = Id.tvExchangeCode;
      TextView tvExchangeCode = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeCode == null) {
        break missingId;
      }

      id = Id.tvExchangeStatus;
      TextView tvExchangeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeStatus == null) {
        break missingId;
      }

      id = Id.tvExchangeTime;
      TextView tvExchangeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeTime == null) {
        break missingId;
      }

      id = Id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemExchangeBinding((CardView) rootView, container, image, imageWP,
          linearExchangeCode, tvCopy, tvExchangeCode, tvExchangeStatus, tvExchangeTime, tvStatus);
    }
    // Reached only through a break; getResourceName turns the recorded id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
