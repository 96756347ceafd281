/*
 * Binds the accessibility permission setup layout to typed fields. inflate loads
 * sng_activity_accessiblity_permssion_set_up and hands its root to bind, which finds the checkbox
 * and two text views by id and builds the holder. The fields are final and are set only from views
 * that were found, so a returned binding never has a null field, and a layout missing any of the
 * three views fails at once.
 */
package com.bridetix.swipeback.sng_databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridetix.swipeback.R;

public final class ActivityAccessiblityPermssionSetUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accessibilityServiceBtn;

  @NonNull
  public final CheckBox accept;

  @NonNull
  public final TextView subText;

  private ActivityAccessiblityPermssionSetUpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accessibilityServiceBtn, @NonNull TextView subText,
      @NonNull CheckBox accept) {
    this.rootView = rootView;
    this.accessibilityServiceBtn = accessibilityServiceBtn;
    this.subText = subText;
    this.accept = accept;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccessiblityPermssionSetUpBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccessiblityPermssionSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout params from the
    // parent; the attach is done by hand below, so parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.sng_activity_accessiblity_permssion_set_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccessiblityPermssionSetUpBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break the error names the first view not found,
    // checked in the order accept, accessibility_service_btn, sub_text.
    missingId: {
      id = R.id.accept;
      CheckBox accept = rootView.findViewById(id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.accessibility_service_btn;
      TextView accessibilityServiceBtn = rootView.findViewById(id);
      if (accessibilityServiceBtn == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = rootView.findViewById(id);
      if (subText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException here
      // rather than the missing-view error.
      return new ActivityAccessiblityPermssionSetUpBinding((LinearLayout) rootView,
          accessibilityServiceBtn, subText, accept);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
