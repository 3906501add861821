/*
 * Turns the invite layout into a binding that exposes its FrameLayout root and thirteen required
 * children: a ComposeView, two ImageViews, a FrameLayout, two LinearLayoutCompat groups, five text
 * views, a LinearLayout and a RelativeLayout. Callers build it through inflate, which inflates the
 * layout and hands the result to bind, or call bind directly on an existing view. bind resolves
 * the children one by one in a fixed order and stops at the first one that is absent, so a binding
 * is only constructed with every field non-null.
 */
package com.belneno.dywallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belneno.dywallpaper.Id;
import com.belneno.dywallpaper.Layout;

public final class ActivityInviteBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout because bind casts the root to that class; callers reach
   * it through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeShare;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageQrCode;

  /**
   * Found by id among the root's children, so it is a separate FrameLayout from rootView even
   * though both have that type.
   */
  @NonNull
  public final FrameLayout inviteBg;

  @NonNull
  public final LinearLayoutCompat inviteReward;

  @NonNull
  public final TextView inviteRewardContent;

  @NonNull
  public final TextView inviteRewardRule;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view with this id in the layout
   * must be that class or a subclass; otherwise the typed lookup in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView inviteRewardTitle;

  @NonNull
  public final LinearLayoutCompat inviteRule;

  @NonNull
  public final TextView inviteRuleTitle;

  @NonNull
  public final LinearLayout linearQc;

  @NonNull
  public final RelativeLayout relaShare;

  @NonNull
  public final TextView seePromoteFriend;

  private ActivityInviteBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeShare,
      @NonNull ImageView imageBack, @NonNull ImageView imageQrCode,
      @NonNull FrameLayout inviteBg, @NonNull LinearLayoutCompat inviteReward,
      @NonNull TextView inviteRewardContent, @NonNull TextView inviteRewardRule,
      @NonNull AppCompatTextView inviteRewardTitle, @NonNull LinearLayoutCompat inviteRule,
      @NonNull TextView inviteRuleTitle, @NonNull LinearLayout linearQc,
      @NonNull RelativeLayout relaShare, @NonNull TextView seePromoteFriend) {
    this.rootView = rootView;
    this.composeShare = composeShare;
    this.imageBack = imageBack;
    this.imageQrCode = imageQrCode;
    this.inviteBg = inviteBg;
    this.inviteReward = inviteReward;
    this.inviteRewardContent = inviteRewardContent;
    this.inviteRewardRule = inviteRewardRule;
    this.inviteRewardTitle = inviteRewardTitle;
    this.inviteRule = inviteRule;
    this.inviteRuleTitle = inviteRuleTitle;
    this.linearQc = linearQc;
    this.relaShare = relaShare;
    this.seePromoteFriend = seePromoteFriend;
  }

  /**
   * Returns the root with its concrete FrameLayout type, narrowing the View that
   * ViewBinding.getRoot declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach makes the call return the layout's own root instead of parent,
    // which bind needs. Attaching afterwards by hand means that attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(Layout.activity_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so when a break leaves this block it still holds the
    // id of the first missing child. Lookups run in field order, so if both imageQrCode and
    // relaShare were absent, only imageQrCode would be reported.
    missingId: {
      id = Id.composeShare;
      ComposeView composeShare = ViewBindings.findChildViewById(rootView, id);
      if (composeShare == null) {
        break missingId;
      }

      id = Id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = Id.imageQrCode;
      ImageView imageQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imageQrCode == null) {
        break missingId;
      }

      id = Id.invite_bg;
      FrameLayout inviteBg = ViewBindings.findChildViewById(rootView, id);
      if (inviteBg == null) {
        break missingId;
      }

      id = Id.inviteReward;
      LinearLayoutCompat inviteReward = ViewBindings.findChildViewById(rootView, id);
      if (inviteReward == null) {
        break missingId;
      }

      id = Id.inviteRewardContent;
      TextView inviteRewardContent = ViewBindings.findChildViewById(rootView, id);
      if (inviteRewardContent == null) {
        break missingId;
      }

      id = Id.invite_reward_rule;
      TextView inviteRewardRule = ViewBindings.findChildViewById(rootView, id);
      if (inviteRewardRule == null) {
        break missingId;
      }

      id = Id.inviteRewardTitle;
      AppCompatTextView inviteRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteRewardTitle == null) {
        break missingId;
      }

      id = Id.inviteRule;
      LinearLayoutCompat inviteRule = ViewBindings.findChildViewById(rootView, id);
      if (inviteRule == null) {
        break missingId;
      }

      id = Id.inviteRuleTitle;
      TextView inviteRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteRuleTitle == null) {
        break missingId;
      }

      id = Id.linearQc;
      LinearLayout linearQc = ViewBindings.findChildViewById(rootView, id);
      if (linearQc == null) {
        break missingId;
      }

      id = Id.relaShare;
      RelativeLayout relaShare = ViewBindings.findChildViewById(rootView, id);
      if (relaShare == null) {
        break missingId;
      }

      id = Id.seePromoteFriend;
      TextView seePromoteFriend = ViewBindings.findChildViewById(rootView, id);
      if (seePromoteFriend == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast requires the layout's root
      // element to be a FrameLayout.
      return new ActivityInviteBinding((FrameLayout) rootView, composeShare, imageBack, imageQrCode,
          inviteBg, inviteReward, inviteRewardContent, inviteRewardRule, inviteRewardTitle,
          inviteRule, inviteRuleTitle, linearQc, relaShare, seePromoteFriend);
    }
    // Converts the stored id to its resource name, so the message identifies the missing view by
    // name rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
