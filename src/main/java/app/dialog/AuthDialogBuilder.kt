package app.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * Builds the app's plain dialogs around a view; the caller shows the dialog or hands it to its
 * DialogFragment.
 */
class AuthDialogBuilder {

    companion object {
        fun create(context: Context, view: View): AlertDialog {
            return AlertDialog.Builder(context).setView(view).create()
        }
    }
}
