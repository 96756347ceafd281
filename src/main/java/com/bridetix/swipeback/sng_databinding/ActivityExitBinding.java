/*
 * Binds the exit screen layout to typed fields. The static inflate methods load sng_activity_exit
 * and pass its root to bind, which finds the toolbar, an ad placeholder frame, a top LinearLayout
 * and five text views by id. bind either returns a holder with all eight views set or throws, so
 * callers never see a null field. getRoot returns the RelativeLayout the lookups started from.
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

import com.bridetix.swipeback.R;

public final class ActivityExitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar MainToolBar;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final TextView rateMessage;

  @NonNull
  public final TextView toolTitleText;

  @NonNull
  public final LinearLayout topConstraint;

  @NonNull
  public final TextView tvNavads;

  @NonNull
  public final TextView txtno;

  @NonNull
  public final TextView txtyes;

  private ActivityExitBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar MainToolBar,
      @NonNull FrameLayout flAdplaceholder, @NonNull TextView rateMessage,
      @NonNull TextView toolTitleText, @NonNull LinearLayout topConstraint,
      @NonNull TextView tvNavads, @NonNull TextView txtno, @NonNull TextView txtyes) {
    this.rootView = rootView;
    this.MainToolBar = MainToolBar;
    this.flAdplaceholder = flAdplaceholder;
    this.rateMessage = rateMessage;
    this.toolTitleText = toolTitleText;
    this.topConstraint = topConstraint;
    this.tvNavads = tvNavads;
    this.txtno = txtno;
    this.txtyes = txtyes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's own layout_* attributes have no
    // parent to resolve against until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be resolved; attaching is done by
    // hand so the same bind path runs either way. When attachToParent is true, parent must be
    // non-null, or the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.sng_activity_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExitBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the first
    // missing view. For example, if txtno is absent but the six views before it exist, the message
    // names txtno even if txtyes is absent too.
    missingId: {
      id = R.id.MainToolBar;
      Toolbar MainToolBar = rootView.findViewById(id);
      if (MainToolBar == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = rootView.findViewById(id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.rate_message;
      TextView rateMessage = rootView.findViewById(id);
      if (rateMessage == null) {
        break missingId;
      }

      id = R.id.tool_title_text;
      TextView toolTitleText = rootView.findViewById(id);
      if (toolTitleText == null) {
        break missingId;
      }

      id = R.id.top_constraint;
      LinearLayout topConstraint = rootView.findViewById(id);
      if (topConstraint == null) {
        break missingId;
      }

      id = R.id.tv_navads;
      TextView tvNavads = rootView.findViewById(id);
      if (tvNavads == null) {
        break missingId;
      }

      id = R.id.txtno;
      TextView txtno = rootView.findViewById(id);
      if (txtno == null) {
        break missingId;
      }

      id = R.id.txtyes;
      TextView txtyes = rootView.findViewById(id);
      if (txtyes == null) {
        break missingId;
      }

      return new ActivityExitBinding((RelativeLayout) rootView, MainToolBar, flAdplaceholder,
          rateMessage, toolTitleText, topConstraint, tvNavads, txtno, txtyes);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // thrown type is NullPointerException, matching a lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
