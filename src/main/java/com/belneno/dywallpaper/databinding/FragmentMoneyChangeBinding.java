/*
 * Binds the money change fragment layout: a FrameLayout root with a ComposeView, a
 * SmartRefreshLayout, a RecyclerView and a TextView as required children. The inflate overloads
 * create the root and pass it to bind, which can also wrap an existing view. bind either resolves
 * all four children or throws, so callers never see a partly filled binding.
 */
package com.belneno.dywallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belneno.dywallpaper.Id;
import com.belneno.dywallpaper.Layout;

public final class FragmentMoneyChangeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView empty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTixian;

  private FragmentMoneyChangeBinding(@NonNull FrameLayout rootView, @NonNull ComposeView empty,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv,
      @NonNull TextView tvTixian) {
    this.rootView = rootView;
    this.empty = empty;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.tvTixian = tvTixian;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoneyChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoneyChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root; the manual addView that follows
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(Layout.fragment_money_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoneyChangeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each one sets id first, so the exception names the earliest
    // missing child. If both refreshLayout and tvTixian were absent, only refreshLayout would be
    // reported.
    missingId: {
      id = Id.empty;
      ComposeView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = Id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = Id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = Id.tvTixian;
      TextView tvTixian = ViewBindings.findChildViewById(rootView, id);
      if (tvTixian == null) {
        break missingId;
      }

      // Reached only once all four children are found; the root must be a FrameLayout for the cast
      // to succeed.
      return new FragmentMoneyChangeBinding((FrameLayout) rootView, empty, refreshLayout, rv,
          tvTixian);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
