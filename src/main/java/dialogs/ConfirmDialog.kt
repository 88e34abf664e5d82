package dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * A yes/no question shown by a fragment. The answer goes back, with the args the fragment gave, to
 * that fragment (or else the activity) when it implements Listener.
 */
class ConfirmDialog : DialogFragment() {

    interface Listener {
        fun onDialogResult(args: Bundle?)

        fun onDialogNegative(args: Bundle?) {}
    }

    private val listener: Listener?
        get() = parentFragment as? Listener ?: activity as? Listener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        val args = arguments.getBundle("args")
        return AlertDialog.Builder(requireContext())
            .setMessage(arguments.getString("message"))
            .setPositiveButton(arguments.getString("positive")) { _, _ -> listener?.onDialogResult(args) }
            .setNegativeButton(arguments.getString("negative")) { _, _ -> listener?.onDialogNegative(args) }
            .create()
    }

    companion object {
        fun show(fragment: Fragment, message: String, positiveLabel: String, negativeLabel: String, args: Bundle) {
            ConfirmDialog().apply {
                arguments = bundleOf(
                    "message" to message,
                    "positive" to positiveLabel,
                    "negative" to negativeLabel,
                    "args" to args
                )
            }.show(fragment.childFragmentManager, "ConfirmDialog")
        }
    }
}
