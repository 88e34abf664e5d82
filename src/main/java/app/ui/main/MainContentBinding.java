/*
 * Binds the main screen layout by looking up each of its fifteen child views once and keeping them
 * in final fields. bind is the only way to build an instance. It resolves the views in a fixed
 * order, stops at the first one that is absent and throws with that view's resource name. Only
 * when every lookup succeeds does it call the private constructor. The root view itself must be a
 * ConstraintLayout, since bind casts it.
 */
package app.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.selrotor.miningpoolmonitor.R;

public final class MainContentBinding {
  /**
   * Each field holds a view found under the root, and none is null once bind has returned.
   */
  @NonNull
  public final ImageView aboutAction;

  @NonNull
  public final TextView addFirstWalletMessage;

  @NonNull
  public final ImageView arrowFirstWallet;

  @NonNull
  public final ConstraintLayout dragPanel;

  @NonNull
  public final ImageView closeAction;

  @NonNull
  public final ImageView deleteAction;

  @NonNull
  public final ImageView editAction;

  @NonNull
  public final RelativeLayout editPanel;

  @NonNull
  public final ImageView fab;

  @NonNull
  public final TextView saveAction;

  @NonNull
  public final TextView selectedCount;

  @NonNull
  public final ImageView settingAction;

  @NonNull
  public final RelativeLayout settingsPanel;

  @NonNull
  public final ImageView sortAction;

  @NonNull
  public final ImageView syncAction;

  /**
   * Private so that instances only come from bind; the two root arguments receive the same cast
   * view, and only the child views are stored.
   */
  private MainContentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aboutAction,
      @NonNull TextView addFirstWalletMessage, @NonNull ImageView arrowFirstWallet,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView closeAction,
      @NonNull ImageView deleteAction, @NonNull ConstraintLayout dragPanel,
      @NonNull ImageView editAction, @NonNull RelativeLayout editPanel, @NonNull ImageView fab,
      @NonNull TextView saveAction, @NonNull TextView selectedCount,
      @NonNull ImageView settingAction, @NonNull RelativeLayout settingsPanel,
      @NonNull ImageView sortAction, @NonNull ImageView syncAction) {
    this.aboutAction = aboutAction;
    this.addFirstWalletMessage = addFirstWalletMessage;
    this.arrowFirstWallet = arrowFirstWallet;
    this.dragPanel = dragPanel;
    this.closeAction = closeAction;
    this.deleteAction = deleteAction;
    this.editAction = editAction;
    this.editPanel = editPanel;
    this.fab = fab;
    this.saveAction = saveAction;
    this.selectedCount = selectedCount;
    this.settingAction = settingAction;
    this.settingsPanel = settingsPanel;
    this.sortAction = sortAction;
    this.syncAction = syncAction;
  }

  /**
   * Fails fast on the first absent view: if fab is missing, the lookups after it never run and the
   * exception names fab's id.
   */
  @NonNull
  public static MainContentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each break leaves this labelled block and skips the return below, so control reaches the
    // exception code only after a failed lookup.
    missingId: {
      id = R.id.aboutAction;
      ImageView aboutAction = ViewBindings.findChildViewById(rootView, id);
      if (aboutAction == null) {
        break missingId;
      }

      id = R.id.addFirstWalletMessage;
      TextView addFirstWalletMessage = ViewBindings.findChildViewById(rootView, id);
      if (addFirstWalletMessage == null) {
        break missingId;
      }

      id = R.id.arrowFirstWallet;
      ImageView arrowFirstWallet = ViewBindings.findChildViewById(rootView, id);
      if (arrowFirstWallet == null) {
        break missingId;
      }

      // If the root is some other type, this cast throws ClassCastException rather than the
      // missing-view exception. It runs after the first three lookups, so a missing earlier view
      // is reported first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.closeAction;
      ImageView closeAction = ViewBindings.findChildViewById(rootView, id);
      if (closeAction == null) {
        break missingId;
      }

      id = R.id.deleteAction;
      ImageView deleteAction = ViewBindings.findChildViewById(rootView, id);
      if (deleteAction == null) {
        break missingId;
      }

      id = R.id.dragPanel;
      // findChildViewById is generic, so a view with this id but of another type fails with
      // ClassCastException at this assignment.
      ConstraintLayout dragPanel = ViewBindings.findChildViewById(rootView, id);
      if (dragPanel == null) {
        break missingId;
      }

      id = R.id.editAction;
      ImageView editAction = ViewBindings.findChildViewById(rootView, id);
      if (editAction == null) {
        break missingId;
      }

      id = R.id.editPanel;
      RelativeLayout editPanel = ViewBindings.findChildViewById(rootView, id);
      if (editPanel == null) {
        break missingId;
      }

      id = R.id.fab;
      ImageView fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.saveAction;
      TextView saveAction = ViewBindings.findChildViewById(rootView, id);
      if (saveAction == null) {
        break missingId;
      }

      id = R.id.selectedCount;
      TextView selectedCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedCount == null) {
        break missingId;
      }

      id = R.id.settingAction;
      ImageView settingAction = ViewBindings.findChildViewById(rootView, id);
      if (settingAction == null) {
        break missingId;
      }

      id = R.id.settingsPanel;
      RelativeLayout settingsPanel = ViewBindings.findChildViewById(rootView, id);
      if (settingsPanel == null) {
        break missingId;
      }

      id = R.id.sortAction;
      ImageView sortAction = ViewBindings.findChildViewById(rootView, id);
      if (sortAction == null) {
        break missingId;
      }

      id = R.id.syncAction;
      ImageView syncAction = ViewBindings.findChildViewById(rootView, id);
      if (syncAction == null) {
        break missingId;
      }

      // rootLayout fills both the rootView and rootLayout parameters, since the layout's root is
      // the view passed in.
      return new MainContentBinding(rootLayout, aboutAction,
          addFirstWalletMessage, arrowFirstWallet, rootLayout, closeAction, deleteAction,
          dragPanel, editAction, editPanel, fab, saveAction, selectedCount, settingAction,
          settingsPanel, sortAction, syncAction);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. id
    // still holds the failed lookup's value because each step sets it before looking up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
