/*
 * Binds the views of the invite-friend screen's layout to typed fields, so callers reach them
 * without looking up IDs themselves. The inflate overloads build the view tree from the
 * activity_invite_friend layout and hand its root to bind. bind looks up seven child views by ID
 * and builds the binding only when every one is found. Otherwise it throws with the resource name
 * of the first ID that was not found.
 */
package com.belneno.dywallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belneno.dywallpaper.R;
import com.belneno.dywallpaper.common.StateBarLayout;

public final class ActivityInviteFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeBottom;

  @NonNull
  public final FrameLayout frameInvite;

  @NonNull
  public final ImageView imageQrCode;

  @NonNull
  public final ImageButton stateBarBack;

  @NonNull
  public final StateBarLayout statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvInviteCode;

  private ActivityInviteFriendBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeBottom, @NonNull FrameLayout frameInvite,
      @NonNull ImageView imageQrCode, @NonNull ImageButton stateBarBack,
      @NonNull StateBarLayout statusBar, @NonNull TextView title, @NonNull TextView tvInviteCode) {
    this.rootView = rootView;
    this.composeBottom = composeBottom;
    this.frameInvite = frameInvite;
    this.imageQrCode = imageQrCode;
    this.stateBarBack = stateBarBack;
    this.statusBar = statusBar;
    this.title = title;
    this.tvInviteCode = tvInviteCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so that inflate returns the new root rather than the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_invite_friend, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriendBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that failed.
    int id;
    // Any lookup that returns null jumps out of this labeled block to the exception below,
    // skipping all later lookups.
    missingId: {
      id = R.id.composeBottom;
      ComposeView composeBottom = ViewBindings.findChildViewById(rootView, id);
      if (composeBottom == null) {
        break missingId;
      }

      id = R.id.frameInvite;
      FrameLayout frameInvite = ViewBindings.findChildViewById(rootView, id);
      if (frameInvite == null) {
        break missingId;
      }

      id = R.id.imageQrCode;
      ImageView imageQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imageQrCode == null) {
        break missingId;
      }

      id = R.id.state_bar_back;
      ImageButton stateBarBack = ViewBindings.findChildViewById(rootView, id);
      if (stateBarBack == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StateBarLayout statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvInviteCode;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityInviteFriendBinding((LinearLayout) rootView, composeBottom, frameInvite,
          imageQrCode, stateBarBack, statusBar, title, tvInviteCode);
    }
    // For example, if only the title view is absent, id is R.id.title, and the message carries
    // that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
