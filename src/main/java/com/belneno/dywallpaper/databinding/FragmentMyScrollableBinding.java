/*
 * Gives typed access to the fragment_my_scrollable layout, whose root is a CoordinatorLayout,
 * through twenty-eight final view fields. These are fourteen TextViews plus an AppBarLayout, a
 * Toolbar, two ComposeViews, two CardViews, a MyTabLayout, a ViewPager2, an ImageView and five
 * layouts. The same ten ids that FragmentMyBinding binds are resolved here too, with matching view
 * types, alongside eighteen more. Both inflate overloads end in bind, and bind either finds every
 * child and calls the private constructor or throws before any instance exists.
 */
package com.belneno.dywallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.belneno.dywallpaper.Id;
import com.belneno.dywallpaper.common.MyTabLayout;
import com.belneno.dywallpaper.Layout;

public final class FragmentMyScrollableBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout so getRoot returns that type without a cast at the call site; bind
   * performs the one cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ComposeView avatarCompose;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout csTop;

  @NonNull
  public final FrameLayout frameDuihuan;

  @NonNull
  public final ImageView imageInvite;

  @NonNull
  public final CardView layoutTuiguangMoney;

  @NonNull
  public final CardView layoutYue;

  @NonNull
  public final LinearLayoutCompat linearTop;

  @NonNull
  public final LinearLayout linearVip;

  @NonNull
  public final LinearLayoutCompat linearWallet;

  @NonNull
  public final MyTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvJine;

  @NonNull
  public final TextView tvJineT;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvRewardTG;

  @NonNull
  public final TextView tvSeeGoldDetail;

  @NonNull
  public final TextView tvSeeTgDetail;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvTuiguangReward;

  @NonNull
  public final TextView tvVipAction;

  @NonNull
  public final TextView tvVipTip;

  @NonNull
  public final TextView tvVpDateTime;

  @NonNull
  public final ViewPager2 vp2My;

  /**
   * Many parameters share the TextView type, so swapping two arguments in the call from bind would
   * still compile and bind the wrong views to fields; keep that argument list aligned with this
   * parameter order, which matches the field order.
   */
  private FragmentMyScrollableBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ComposeView avatarCompose,
      @NonNull ComposeView composeView, @NonNull ConstraintLayout csTop,
      @NonNull FrameLayout frameDuihuan, @NonNull ImageView imageInvite,
      @NonNull CardView layoutTuiguangMoney, @NonNull CardView layoutYue,
      @NonNull LinearLayoutCompat linearTop, @NonNull LinearLayout linearVip,
      @NonNull LinearLayoutCompat linearWallet, @NonNull MyTabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvDelete, @NonNull TextView tvHelp,
      @NonNull TextView tvID, @NonNull TextView tvJine, @NonNull TextView tvJineT,
      @NonNull TextView tvNickName, @NonNull TextView tvRewardTG, @NonNull TextView tvSeeGoldDetail,
      @NonNull TextView tvSeeTgDetail, @NonNull TextView tvSetting,
      @NonNull TextView tvTuiguangReward, @NonNull TextView tvVipAction, @NonNull TextView tvVipTip,
      @NonNull TextView tvVpDateTime, @NonNull ViewPager2 vp2My) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.avatarCompose = avatarCompose;
    this.composeView = composeView;
    this.csTop = csTop;
    this.frameDuihuan = frameDuihuan;
    this.imageInvite = imageInvite;
    this.layoutTuiguangMoney = layoutTuiguangMoney;
    this.layoutYue = layoutYue;
    this.linearTop = linearTop;
    this.linearVip = linearVip;
    this.linearWallet = linearWallet;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvDelete = tvDelete;
    this.tvHelp = tvHelp;
    this.tvID = tvID;
    this.tvJine = tvJine;
    this.tvJineT = tvJineT;
    this.tvNickName = tvNickName;
    this.tvRewardTG = tvRewardTG;
    this.tvSeeGoldDetail = tvSeeGoldDetail;
    this.tvSeeTgDetail = tvSeeTgDetail;
    this.tvSetting = tvSetting;
    this.tvTuiguangReward = tvTuiguangReward;
    this.tvVipAction = tvVipAction;
    this.tvVipTip = tvVipTip;
    this.tvVpDateTime = tvVpDateTime;
    this.vp2My = vp2My;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyScrollableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no layout params until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyScrollableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater derive layout params from it
    // yet still return the layout root, which bind needs; with true the parent would come back
    // instead.
    View root = inflater.inflate(Layout.fragment_my_scrollable, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyScrollableBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Every lookup writes id before searching, so a break at any point leaves id naming exactly
    // the view that was not found; the return inside the block is the only way past it without
    // throwing.
    missingId: {
      // Lookups stop at the first miss: a layout lacking both appbarLayout and toolbar is reported
      // only as missing appbarLayout, and toolbar is never searched for.
      id = Id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = Id.avatarCompose;
      ComposeView avatarCompose = ViewBindings.findChildViewById(rootView, id);
      if (avatarCompose == null) {
        break missingId;
      }

      id = Id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = Id.csTop;
      ConstraintLayout csTop = ViewBindings.findChildViewById(rootView, id);
      if (csTop == null) {
        break missingId;
      }

      id = Id.frameDuihuan;
      FrameLayout frameDuihuan = ViewBindings.findChildViewById(rootView, id);
      if (frameDuihuan == null) {
        break missingId;
      }

      id = Id.imageInvite;
      ImageView imageInvite = ViewBindings.findChildViewById(rootView, id);
      if (imageInvite == null) {
        break missingId;
      }

      id = Id.layoutTuiguangMoney;
      CardView layoutTuiguangMoney = ViewBindings.findChildViewById(rootView, id);
      if (layoutTuiguangMoney == null) {
        break missingId;
      }

      id = Id.layoutYue;
      CardView layoutYue = ViewBindings.findChildViewById(rootView, id);
      if (layoutYue == null) {
        break missingId;
      }

      // findChildViewById is generic, so the local's declared type drives an implicit cast of the
      // found view and must match the class declared in the layout: linearTop and linearWallet are
      // LinearLayoutCompat, while linearVip is a plain LinearLayout.
      id = Id.linearTop;
      LinearLayoutCompat linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = Id.linearVip;
      LinearLayout linearVip = ViewBindings.findChildViewById(rootView, id);
      if (linearVip == null) {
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

      // This is the AppCompat Toolbar, so the layout must declare that class for the implicit cast
      // on this lookup to succeed.
      id = Id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      id = Id.tvJine;
      TextView tvJine = ViewBindings.findChildViewById(rootView, id);
      if (tvJine == null) {
        break missingId;
      }

      id = Id.tvJineT;
      TextView tvJineT = ViewBindings.findChildViewById(rootView, id);
      if (tvJineT == null) {
        break missingId;
      }

      id = Id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = Id.tvRewardTG;
      TextView tvRewardTG = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTG == null) {
        break missingId;
      }

      id = Id.tvSeeGoldDetail;
      TextView tvSeeGoldDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeGoldDetail == null) {
        break missingId;
      }

      id = Id.tvSeeTgDetail;
      TextView tvSeeTgDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeTgDetail == null) {
        break missingId;
      }

      id = Id.tvSetting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = Id.tvTuiguangReward;
      TextView tvTuiguangReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTuiguangReward == null) {
        break missingId;
      }

      id = Id.tvVipAction;
      TextView tvVipAction = ViewBindings.findChildViewById(rootView, id);
      if (tvVipAction == null) {
        break missingId;
      }

      id = Id.tvVipTip;
      TextView tvVipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTip == null) {
        break missingId;
      }

      id = Id.tvVpDateTime;
      TextView tvVpDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVpDateTime == null) {
        break missingId;
      }

      // The resource id is vp2_my while the field and local are vp2My; any error message shows the
      // resource name.
      id = Id.vp2_my;
      ViewPager2 vp2My = ViewBindings.findChildViewById(rootView, id);
      if (vp2My == null) {
        break missingId;
      }

      // Fails with ClassCastException if the bound root is not a CoordinatorLayout, even after all
      // twenty-eight children were found.
      return new FragmentMyScrollableBinding((CoordinatorLayout) rootView, appbarLayout,
          avatarCompose, composeView, csTop, frameDuihuan, imageInvite, layoutTuiguangMoney,
          layoutYue, linearTop, linearVip, linearWallet, tabLayout, toolbar, tvDelete, tvHelp, tvID,
          tvJine, tvJineT, tvNickName, tvRewardTG, tvSeeGoldDetail, tvSeeTgDetail, tvSetting,
          tvTuiguangReward, tvVipAction, tvVipTip, tvVpDateTime, vp2My);
    }
    // Example: if only tvVipTip is absent, twenty-five lookups succeed, the twenty-sixth breaks
    // with id equal to Id.tvVipTip, and the message ends with that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
