/*
 * Turns each unhandled state event from the add-pool-coin view model into form updates. EmptyPool
 * and EmptyCoin put an error on their input fields. ShowAd shows the ad with the host activity,
 * and its callback either closes the dialog and submits or reports a failure. EmailButtonState
 * toggles the email button, and OpenEmail enables it and submits. The fragment's private methods
 * are reached only through its static bridges.
 */
package com.selrotor.miningpoolmonitor.ui.home.settings.request;

import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.j_2;

import com.selrotor.miningpoolmonitor.R;

import databinding.ChangeRequestAddPoolCoinBinding;

import util.Event;

final class StateObserver extends um.n_2 implements tm.l_2 {
    final ChangeRequestAddPoolCoinBinding binding;
    final ChangeRequestAddPoolCoinFragment fragment;

    StateObserver(ChangeRequestAddPoolCoinBinding binding, ChangeRequestAddPoolCoinFragment fragment) {
        super(1);
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * A null reward is the failure path: the view model is told that opening email failed and a
     * long toast is shown. Otherwise the dialog is closed before the submission is sent.
     */
    private static final void onRewardResult(ChangeRequestAddPoolCoinFragment fragment, j_2 activity, p1.b_2.b_3 reward) {
        um.m_2.g(fragment, "this$0");
        um.m_2.g(activity, "$activity");
        if (reward == null) {
            ChangeRequestAddPoolCoinFragment.accessViewModel(fragment).onEmailOpenFailed();
            Toast.makeText(activity, fragment.R0(R.string.failed_to_open_email_watch_ads), 1).show();
        } else {
            ChangeRequestAddPoolCoinFragment.callDismissDialog(fragment);
            ChangeRequestAddPoolCoinFragment.callSubmitState(fragment);
            Toast.makeText(activity, fragment.R0(R.string.click_send_to_deliver_message), 1).show();
        }
    }

    @Override
    public Object j(Object obj) {
        Event event = (Event) obj;
        ChangeRequestAddPoolCoinViewModel.State state = (ChangeRequestAddPoolCoinViewModel.State) event.getUnhandledContent();
        // Null content means there is nothing to act on, so the observer returns without touching
        // the view.
        if (state == null) {
            return hm.v_2.a;
        }
        if (um.m_2.b(state, ChangeRequestAddPoolCoinViewModel.State.EmptyPool.INSTANCE)) {
            TextView textView = this.binding.poolInput;
            CharSequence message = this.fragment.R0(R.string.specify_empty_field);
            textView.setError(message);
        } else if (um.m_2.b(state, ChangeRequestAddPoolCoinViewModel.State.EmptyCoin.INSTANCE)) {
            TextView textView2 = this.binding.coinInput;
            CharSequence message2 = this.fragment.R0(R.string.specify_empty_field);
            textView2.setError(message2);
        } else if (state instanceof ChangeRequestAddPoolCoinViewModel.State.ShowAd) {
            // Without a host activity the ad cannot be shown, so the event is dropped.
            j_2 activity = this.fragment.k0();
            if (activity == null) {
                return hm.v_2.a;
            }
            ((ChangeRequestAddPoolCoinViewModel.State.ShowAd) state).getAd().e(activity,
                    reward -> onRewardResult(this.fragment, activity, reward));
        } else if (state instanceof ChangeRequestAddPoolCoinViewModel.State.EmailButtonState) {
            ChangeRequestAddPoolCoinFragment.callEmailState(this.fragment,
                    ((ChangeRequestAddPoolCoinViewModel.State.EmailButtonState) state).isEnabled());
        } else if (um.m_2.b(state, ChangeRequestAddPoolCoinViewModel.State.OpenEmail.INSTANCE)) {
            // Enables the button before submitting, so the form is usable again after the email
            // hand-off.
            ChangeRequestAddPoolCoinFragment.callEmailState(this.fragment, true);
            ChangeRequestAddPoolCoinFragment.callSubmitState(this.fragment);
        }
        return hm.v_2.a;
    }
}
