/*
 * Form screen for requesting that a pool and coin be added. During view setup it subscribes
 * StateObserver to the view model's state, wires the back and email buttons, and then calls
 * prepare with the context. The email button sends the pool and coin text and the request kind
 * from the navigation args to requestSend. The view model replies through state events, and
 * StateObserver calls back into the static bridges to toggle the button, close the dialog, or
 * submit all three fields through sendEmail.
 */
package com.selrotor.miningpoolmonitor.ui.home.settings.request;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.e_2;

import com.selrotor.miningpoolmonitor.R;

import args.ChangeRequestAddPoolCoinArgs;

import base.BaseFragment;

import databinding.ChangeRequestAddPoolCoinBinding;

import hm.h_2;
import hm.i_2;
import hm.l_2;

import m0.g_2;

import um.x_2;

import util.NavigationUtils;

public final class ChangeRequestAddPoolCoinFragment extends BaseFragment<ChangeRequestAddPoolCoinBinding> {

    /**
     * Built on first getValue by ViewModelProviderFactory, which receives ViewModelStoreSupplier
     * in its fourth argument and null for the other optional inputs.
     */
    private final h_2 viewModel = i_2.a(
        l_2.NONE,
        new ViewModelProviderFactory(this, null, null,
                new ViewModelStoreSupplier(this),
                null)
    );
    /**
     * Read lazily from this fragment's argument bundle through ArgsFetcher, so getNavArgs throws
     * IllegalStateException when the fragment has no arguments.
     */
    private final g_2 navArgsHolder = new g_2(x_2.b(ChangeRequestAddPoolCoinArgs.class),
            new ArgsFetcher(this));

    /**
     * Static bridges through which StateObserver reaches this fragment's private members.
     */
    public static final void callDismissDialog(ChangeRequestAddPoolCoinFragment fragment) {
        fragment.dismissParentDialog();
    }

    public static final ChangeRequestAddPoolCoinViewModel accessViewModel(ChangeRequestAddPoolCoinFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void callSubmitState(ChangeRequestAddPoolCoinFragment fragment) {
        fragment.submitRequest();
    }

    public static final void callEmailState(ChangeRequestAddPoolCoinFragment fragment, boolean enabled) {
        fragment.updateEmailButton(enabled);
    }

    private final ChangeRequestAddPoolCoinViewModel getViewModel() {
        return (ChangeRequestAddPoolCoinViewModel) viewModel.getValue();
    }

    private final ChangeRequestAddPoolCoinArgs getNavArgs() {
        return (ChangeRequestAddPoolCoinArgs) navArgsHolder.getValue();
    }

    /**
     * Looks two parent levels up and acts only when that ancestor is ChangeRequestDialogFragment;
     * any other nesting makes this a no-op.
     */
    private final void dismissParentDialog() {
        Fragment parentFragment = E0();
        Fragment parentFragment2 = parentFragment == null ? null : parentFragment.E0();
        e_2 dialog = null;
        if (parentFragment2 instanceof ChangeRequestDialogFragment) {
            dialog = (com.selrotor.miningpoolmonitor.ui.home.settings.request.ChangeRequestDialogFragment) parentFragment2;
        }
        if (dialog == null) return;
        dialog.N2();
    }

    /**
     * Does nothing once the binding is gone; disabling the button also blocks further presses from
     * reaching onSendClick until it is enabled again.
     */
    private final void updateEmailButton(boolean enabled) {
        ChangeRequestAddPoolCoinBinding binding = getBinding();
        if (binding == null) return;
        if (enabled) {
            binding.emailButton.setEnabled(true);
            binding.emailButton.setText(R0(R.string.open_email_action));
            return;
        }
        if (enabled) return;
        binding.emailButton.setEnabled(false);
        binding.emailButton.setText(R0(R.string.please_wait));
    }

    /**
     * Unlike onSendClick, this also reads the comment field, and it takes all three values at the
     * moment of submission.
     */
    private final void submitRequest() {
        ChangeRequestAddPoolCoinBinding binding = getBinding();
        if (binding == null) return;
        ChangeRequestAddPoolCoinViewModel viewModel = getViewModel();
        String pool = String.valueOf(binding.poolInput.getText());
        String coin = String.valueOf(binding.coinInput.getText());
        String comment = String.valueOf(binding.commentInput.getText());
        viewModel.sendEmail(pool, coin, comment);
    }

    private final void onCancelClick(View it) {
        NavigationUtils.navigateUp(this);
    }

    /**
     * The binding captured when the listener was set is used here; the comment text is not part of
     * this request.
     */
    private final void onSendClick(ChangeRequestAddPoolCoinBinding binding, View it) {
        ChangeRequestAddPoolCoinViewModel viewModel = getViewModel();
        String pool = String.valueOf(binding.poolInput.getText());
        String coin = String.valueOf(binding.coinInput.getText());
        viewModel.requestSend(pool, coin, getNavArgs().getRequestKind());
    }

    @Override
    public void O1(View view, Bundle bundle) {
        um.m_2.g(view, "view");
        super.O1(view, bundle);
        ChangeRequestAddPoolCoinBinding binding = getBinding();
        if (binding == null) return;

        // FunctionObserver adapts StateObserver to the observe call, and StateObserver unwraps
        // each Event before acting on it.
        getViewModel().getState().h(W0(), new FunctionObserver(new StateObserver(binding, this)));

        binding.backButton.setOnClickListener(v -> onCancelClick(v));
        binding.emailButton.setOnClickListener(v -> onSendClick(binding, v));

        final ChangeRequestAddPoolCoinViewModel viewModel = getViewModel();
        Context viewModelContext = requireContext();
        um.m_2.f(viewModelContext, "requireContext()");
        // prepare is called only after the observer and listeners are in place.
        viewModel.prepare(viewModelContext);

    }

    @Override
    public ChangeRequestAddPoolCoinBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        um.m_2.g(layoutInflater, "inflater");
        ChangeRequestAddPoolCoinBinding inflated = ChangeRequestAddPoolCoinBinding.inflate(layoutInflater, viewGroup, false);
        um.m_2.f(inflated, "inflate(inflater, container, false)");
        return inflated;
    }

}
