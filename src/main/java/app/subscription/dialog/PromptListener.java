/*
 * Callbacks the subscription prompt dialog sends to its hosting screen on button presses.
 */
package app.subscription.dialog;

public interface PromptListener {

  void onCancel();

  void onSubscribe();
}
