/*
 * Wraps an inflated kick_block_dialog tree with two Spinners and two Buttons. inflate builds the
 * tree and passes the root to bind. bind resolves kick_spinner, block_spinner, kick_button and
 * block_button in that order and throws on the first one absent. bind sets no adapters or
 * listeners; filling the spinners and reacting to the buttons is left to the caller.
 */
package ui.person;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.callgo.R;

/**
 * The views of R.layout.kick_block_dialog: the reason and duration choices and the kick and block buttons.
 */
public final class KickBlockDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner kickSpinner;

  @NonNull
  public final Spinner blockSpinner;

  @NonNull
  public final Button kickButton;

  @NonNull
  public final Button blockButton;

  private KickBlockDialogBinding(@NonNull LinearLayout rootView, @NonNull Spinner kickSpinner, @NonNull Spinner blockSpinner, @NonNull Button kickButton, @NonNull Button blockButton) {
    this.rootView = rootView;
    this.kickSpinner = kickSpinner;
    this.blockSpinner = blockSpinner;
    this.kickButton = kickButton;
    this.blockButton = blockButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KickBlockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KickBlockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. The tree is attached below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.kick_block_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KickBlockDialogBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.kick_spinner;
      Spinner kickSpinner = ViewBindings.findChildViewById(rootView, id);
      if (kickSpinner == null) {
        break missingId;
      }

      id = R.id.block_spinner;
      Spinner blockSpinner = ViewBindings.findChildViewById(rootView, id);
      if (blockSpinner == null) {
        break missingId;
      }

      id = R.id.kick_button;
      Button kickButton = ViewBindings.findChildViewById(rootView, id);
      if (kickButton == null) {
        break missingId;
      }

      id = R.id.block_button;
      Button blockButton = ViewBindings.findChildViewById(rootView, id);
      if (blockButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast happens only after all four views were found.
      return new KickBlockDialogBinding((LinearLayout) rootView, kickSpinner, blockSpinner, kickButton, blockButton);
    }
    // Example: if only block_button is missing, the first three lookups pass, the fourth breaks
    // out, and the message names the block_button id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
