package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * A message with a positive and a negative button. The answer goes to the host that showed it
 * (the fragment, else the activity), together with the args given to show.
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
        val args = arguments.getBundle(ARGS)
        return AlertDialog.Builder(requireContext())
            .setMessage(arguments.getString(MESSAGE))
            .setPositiveButton(arguments.getString(POSITIVE_LABEL)) { _, _ -> listener?.onDialogResult(args) }
            .setNegativeButton(arguments.getString(NEGATIVE_LABEL)) { _, _ -> listener?.onDialogNegative(args) }
            .create()
    }

    companion object {
        private const val MESSAGE = "message"
        private const val POSITIVE_LABEL = "positiveLabel"
        private const val NEGATIVE_LABEL = "negativeLabel"
        private const val ARGS = "args"

        fun show(fragment: Fragment, message: String, positiveLabel: String, negativeLabel: String, args: Bundle? = null) {
            show(fragment.childFragmentManager, message, positiveLabel, negativeLabel, args)
        }

        fun show(activity: FragmentActivity, message: String, positiveLabel: String, negativeLabel: String, args: Bundle? = null) {
            show(activity.supportFragmentManager, message, positiveLabel, negativeLabel, args)
        }

        private fun show(manager: FragmentManager, message: String, positiveLabel: String, negativeLabel: String, args: Bundle?) {
            val dialog = ConfirmDialog()
            dialog.arguments = Bundle().apply {
                putString(MESSAGE, message)
                putString(POSITIVE_LABEL, positiveLabel)
                putString(NEGATIVE_LABEL, negativeLabel)
                putBundle(ARGS, args)
            }
            dialog.show(manager, "ConfirmDialog")
        }
    }
}
