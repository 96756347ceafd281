/*
 * Binds the privacy policy layout to typed fields. inflate loads sng_activity_privacy_policy and
 * passes its root to bind, which finds a toolbar, a banner placement layout, a WebView and a title
 * text by id. Any missing view aborts bind with an exception that names it, so a returned binding
 * holds four non-null views plus the RelativeLayout root.
 */
package com.bridetix.swipeback.sng_databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.bridetix.swipeback.R;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar MainToolBar;

  @NonNull
  public final LinearLayout banneradsPlacement;

  @NonNull
  public final WebView privacypolicyweb;

  @NonNull
  public final TextView toolTitleText;

  private ActivityPrivacyPolicyBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar MainToolBar, @NonNull LinearLayout banneradsPlacement,
      @NonNull WebView privacypolicyweb, @NonNull TextView toolTitleText) {
    this.rootView = rootView;
    this.MainToolBar = MainToolBar;
    this.banneradsPlacement = banneradsPlacement;
    this.privacypolicyweb = privacypolicyweb;
    this.toolTitleText = toolTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to the
    // parent's type. The separate addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sng_activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and id is overwritten before each one, so the reported id
    // is the first one not found. With the toolbar present but the banner placement missing, the
    // error names bannerads_placement even if the WebView is missing too.
    missingId: {
      id = R.id.MainToolBar;
      Toolbar MainToolBar = rootView.findViewById(id);
      if (MainToolBar == null) {
        break missingId;
      }

      id = R.id.bannerads_placement;
      LinearLayout banneradsPlacement = rootView.findViewById(id);
      if (banneradsPlacement == null) {
        break missingId;
      }

      id = R.id.privacypolicyweb;
      WebView privacypolicyweb = rootView.findViewById(id);
      if (privacypolicyweb == null) {
        break missingId;
      }

      id = R.id.tool_title_text;
      TextView toolTitleText = rootView.findViewById(id);
      if (toolTitleText == null) {
        break missingId;
      }

      return new ActivityPrivacyPolicyBinding((RelativeLayout) rootView, MainToolBar,
          banneradsPlacement, privacypolicyweb, toolTitleText);
    }
    // This point is reached only through a break, so id here is never a view that was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
