/*
 * Binds the main layout, whose RelativeLayout root must contain one SNG_CornerStretchView, so
 * callers can reach that view without their own findViewById. inflate loads sng_activity_main and
 * passes the root to bind, which either returns the filled holder or throws.
 */
package com.bridetix.swipeback.sng_databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridetix.swipeback.R;
import com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_custom.SNG_CornerStretchView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SNG_CornerStretchView stretchCustomView;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull SNG_CornerStretchView stretchCustomView) {
    this.rootView = rootView;
    this.stretchCustomView = stretchCustomView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflation, so with attachToParent false the root still gets
    // layout params from the parent but stays detached. A non-null parent is needed when
    // attaching.
    View root = inflater.inflate(R.layout.sng_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stretch_custom_view;
      SNG_CornerStretchView stretchCustomView = rootView.findViewById(id);
      if (stretchCustomView == null) {
        break missingId;
      }

      // Reached only when the stretch view was found. A root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new ActivityMainBinding((RelativeLayout) rootView, stretchCustomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
