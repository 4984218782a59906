/*
 * Binds the swebview_fragment view tree. inflate builds it, and bind resolves eight views: the
 * close button, the progress bar, the SwipeRefreshLayout, the toolbar and its AppBarLayout, two
 * TextViews and the WebView. It then wraps them with the RelativeLayout root. layoutWebView is the
 * root itself, so it and getRoot return one object. Only bind creates an instance, so a binding
 * either has every view or is never built.
 */
package com.alletia.sbaseobjects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.alletia.sbaseobjects.R;
import com.alletia.sbaseobjects.views.SProgressBar;

public final class SwebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * Same object as rootView, assigned from the root in bind rather than looked up.
   */
  @NonNull
  public final RelativeLayout layoutWebView;

  @NonNull
  public final SProgressBar pbWebProgress;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarContainer;

  @NonNull
  public final TextView txtWebTitle;

  @NonNull
  public final TextView txtWebUrl;

  @NonNull
  public final WebView webview;

  private SwebviewFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull RelativeLayout layoutWebView,
      @NonNull SProgressBar pbWebProgress, @NonNull SwipeRefreshLayout swipe,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbarContainer,
      @NonNull TextView txtWebTitle, @NonNull TextView txtWebUrl, @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutWebView = layoutWebView;
    this.pbWebProgress = pbWebProgress;
    this.swipe = swipe;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.txtWebTitle = txtWebTitle;
    this.txtWebUrl = txtWebUrl;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns this layout's root for bind. The parent, if
    // given, only supplies layout parameters, and addView then needs it non-null.
    View root = inflater.inflate(R.layout.swebview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwebviewFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block and reports the last looked-up ID.
    int id;
    missingId: {
      // Each lookup records its ID in id first, and the first null breaks out with that ID. For
      // example, a layout lacking both txtWebUrl and webview reports txtWebUrl.
      id = R.id.btnClose;
      AppCompatImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      // The root is cast here, after btnClose is found but before the other lookups. A root of
      // another type therefore throws ClassCastException instead of a missing-view error.
      RelativeLayout layoutWebView = (RelativeLayout) rootView;

      id = R.id.pbWebProgress;
      SProgressBar pbWebProgress = rootView.findViewById(id);
      if (pbWebProgress == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      AppBarLayout toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.txtWebTitle;
      TextView txtWebTitle = rootView.findViewById(id);
      if (txtWebTitle == null) {
        break missingId;
      }

      id = R.id.txtWebUrl;
      TextView txtWebUrl = rootView.findViewById(id);
      if (txtWebUrl == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // All eight lookups succeeded; the root is cast again for the rootView field.
      return new SwebviewFragmentBinding((RelativeLayout) rootView, btnClose, layoutWebView,
          pbWebProgress, swipe, toolbar, toolbarContainer, txtWebTitle, txtWebUrl, webview);
    }
    // Builds the message from the resource name of the ID left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
