package app.state;

/**
 * Passed to AuthCallback.onError when the user cancels a pool authorization dialog.
 */
public final class AuthCancelAction extends Exception {
}
