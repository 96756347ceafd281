/*
 * Binds the start settings layout to typed fields. inflate loads sng_activity_start_setting and
 * hands its root to bind, which finds fifteen views by id: the toolbar, an ad frame, a banner
 * layout, four gesture RelativeLayouts, four RMSwitch toggles from the com.rm.rmswitch library,
 * and four text views. bind then builds the holder. The result is all or nothing: either every
 * field is set or bind throws, so code using the binding does not need to null-check its views.
 */
package com.bridetix.swipeback.sng_databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.rm.rmswitch.RMSwitch;
import com.bridetix.swipeback.R;

public final class ActivityStartSettingBinding implements ViewBinding {
  /**
   * The view that bind was called with, cast to RelativeLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar MainToolBar;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final LinearLayout banneradsPlacement;

  @NonNull
  public final RelativeLayout bottomGestureView;

  @NonNull
  public final RMSwitch bottomViewSwitch;

  @NonNull
  public final RelativeLayout leftGestureView;

  /**
   * Like leftGestureView, rightGestureView and bottomGestureView, this is typed RelativeLayout.
   * The layout must declare each of them as that class or a subclass, or the assignment from
   * findViewById throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout mainGestureRl;

  @NonNull
  public final RMSwitch mainGestureSwitch;

  @NonNull
  public final RMSwitch mainsettingtoggle;

  @NonNull
  public final RelativeLayout rightGestureView;

  @NonNull
  public final RMSwitch rightViewSwitch;

  @NonNull
  public final TextView serviceOnTxt;

  @NonNull
  public final TextView serviceOnTxtBottom;

  @NonNull
  public final TextView serviceOnTxtRight;

  @NonNull
  public final TextView toolTitleText;

  /**
   * The constructor is private, so bind is the only way to build a binding, and bind passes in
   * only views it has already checked for null.
   */
  private ActivityStartSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar MainToolBar, @NonNull FrameLayout adViewContainer,
      @NonNull LinearLayout banneradsPlacement, @NonNull RelativeLayout bottomGestureView,
      @NonNull RMSwitch bottomViewSwitch, @NonNull RelativeLayout leftGestureView,
      @NonNull RelativeLayout mainGestureRl, @NonNull RMSwitch mainGestureSwitch,
      @NonNull RMSwitch mainsettingtoggle, @NonNull RelativeLayout rightGestureView,
      @NonNull RMSwitch rightViewSwitch, @NonNull TextView serviceOnTxt,
      @NonNull TextView serviceOnTxtBottom, @NonNull TextView serviceOnTxtRight,
      @NonNull TextView toolTitleText) {
    this.rootView = rootView;
    this.MainToolBar = MainToolBar;
    this.adViewContainer = adViewContainer;
    this.banneradsPlacement = banneradsPlacement;
    this.bottomGestureView = bottomGestureView;
    this.bottomViewSwitch = bottomViewSwitch;
    this.leftGestureView = leftGestureView;
    this.mainGestureRl = mainGestureRl;
    this.mainGestureSwitch = mainGestureSwitch;
    this.mainsettingtoggle = mainsettingtoggle;
    this.rightGestureView = rightGestureView;
    this.rightViewSwitch = rightViewSwitch;
    this.serviceOnTxt = serviceOnTxt;
    this.serviceOnTxtBottom = serviceOnTxtBottom;
    this.serviceOnTxtRight = serviceOnTxtRight;
    this.toolTitleText = toolTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's layout_* attributes are not
    // applied until it is given a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false makes the inflater build the root's layout params from
    // parent. addView below then attaches it, so parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.sng_activity_start_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with id still
    // holding the id that failed. Lookups run in the listed order, so if both right_view_switch
    // and service_on_txt are absent, the message names right_view_switch because it is tried
    // first.
    missingId: {
      id = R.id.MainToolBar;
      Toolbar MainToolBar = rootView.findViewById(id);
      if (MainToolBar == null) {
        break missingId;
      }

      id = R.id.ad_view_container;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.bannerads_placement;
      LinearLayout banneradsPlacement = rootView.findViewById(id);
      if (banneradsPlacement == null) {
        break missingId;
      }

      id = R.id.bottom_gesture_view;
      RelativeLayout bottomGestureView = rootView.findViewById(id);
      if (bottomGestureView == null) {
        break missingId;
      }

      id = R.id.bottom_view_switch;
      RMSwitch bottomViewSwitch = rootView.findViewById(id);
      if (bottomViewSwitch == null) {
        break missingId;
      }

      id = R.id.left_gesture_view;
      RelativeLayout leftGestureView = rootView.findViewById(id);
      if (leftGestureView == null) {
        break missingId;
      }

      id = R.id.main_gesture_rl;
      RelativeLayout mainGestureRl = rootView.findViewById(id);
      if (mainGestureRl == null) {
        break missingId;
      }

      id = R.id.main_gesture_switch;
      RMSwitch mainGestureSwitch = rootView.findViewById(id);
      if (mainGestureSwitch == null) {
        break missingId;
      }

      id = R.id.mainsettingtoggle;
      RMSwitch mainsettingtoggle = rootView.findViewById(id);
      if (mainsettingtoggle == null) {
        break missingId;
      }

      id = R.id.right_gesture_view;
      RelativeLayout rightGestureView = rootView.findViewById(id);
      if (rightGestureView == null) {
        break missingId;
      }

      id = R.id.right_view_switch;
      RMSwitch rightViewSwitch = rootView.findViewById(id);
      if (rightViewSwitch == null) {
        break missingId;
      }

      id = R.id.service_on_txt;
      TextView serviceOnTxt = rootView.findViewById(id);
      if (serviceOnTxt == null) {
        break missingId;
      }

      id = R.id.service_on_txt_bottom;
      TextView serviceOnTxtBottom = rootView.findViewById(id);
      if (serviceOnTxtBottom == null) {
        break missingId;
      }

      id = R.id.service_on_txt_right;
      TextView serviceOnTxtRight = rootView.findViewById(id);
      if (serviceOnTxtRight == null) {
        break missingId;
      }

      id = R.id.tool_title_text;
      TextView toolTitleText = rootView.findViewById(id);
      if (toolTitleText == null) {
        break missingId;
      }

      // All fifteen lookups have succeeded at this point. The cast means a root that is not a
      // RelativeLayout throws ClassCastException instead of the missing-view error.
      return new ActivityStartSettingBinding((RelativeLayout) rootView, MainToolBar, adViewContainer,
          banneradsPlacement, bottomGestureView, bottomViewSwitch, leftGestureView, mainGestureRl,
          mainGestureSwitch, mainsettingtoggle, rightGestureView, rightViewSwitch, serviceOnTxt,
          serviceOnTxtBottom, serviceOnTxtRight, toolTitleText);
    }
    // getResourceName gives the full package:type/entry name, for example one ending in
    // id/service_on_txt_bottom when that is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
