/*
 * Binds the views of the sng_dialog_action_assign layout. Both inflate overloads build the view
 * tree and hand it to bind, which looks up a TextView and two Spinners by ID. It wraps them, with
 * the RelativeLayout root, in a holder whose fields are final. If any of the three views is
 * missing, bind throws rather than returning a partial binding.
 */
package com.bridetix.swipeback.sng_databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridetix.swipeback.R;

public final class DialogActionAssignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView doneBtnDialog;

  @NonNull
  public final Spinner leftMainAction;

  @NonNull
  public final Spinner leftSecondaryAction;

  private DialogActionAssignBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView doneBtnDialog, @NonNull Spinner leftMainAction,
      @NonNull Spinner leftSecondaryAction) {
    this.rootView = rootView;
    this.doneBtnDialog = doneBtnDialog;
    this.leftMainAction = leftMainAction;
    this.leftSecondaryAction = leftSecondaryAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionAssignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionAssignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root to the parent afterwards, so the
    // inflated root is what gets bound. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.sng_dialog_action_assign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionAssignBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so after a break the failing ID is still
    // known for the message below. The first missing view stops the remaining lookups.
    missingId: {
      id = R.id.done_btn_dialog;
      TextView doneBtnDialog = rootView.findViewById(id);
      if (doneBtnDialog == null) {
        break missingId;
      }

      id = R.id.left_main_action;
      Spinner leftMainAction = rootView.findViewById(id);
      if (leftMainAction == null) {
        break missingId;
      }

      id = R.id.left_secondary_action;
      Spinner leftSecondaryAction = rootView.findViewById(id);
      if (leftSecondaryAction == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new DialogActionAssignBinding((RelativeLayout) rootView, doneBtnDialog, leftMainAction,
          leftSecondaryAction);
    }
    // Turns the numeric ID into its readable resource name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
