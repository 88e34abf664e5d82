/*
 * Menu screen listing the kinds of change request. Each type button navigates to its own
 * destination: type A passes false, type B passes true, and type C passes no flag. The contact
 * button opens a fixed external link through AboutFragment.Companion.openUrl and hands it a lazily
 * resolved repository. Cancel closes the enclosing ChangeRequestDialogFragment, which it finds two
 * parent levels up.
 */
package com.selrotor.miningpoolmonitor.ui.home.settings.request;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.e_2;

import com.selrotor.miningpoolmonitor.ui.home.about.AboutFragment;

import base.BaseFragment;

import databinding.ChangeRequestChooseTypeBinding;

import hm.h_2;
import hm.i_2;
import hm.l_2;

import util.NavigationUtils;

import y1.a_2;

public final class ChangeRequestChooseTypeFragment extends BaseFragment<ChangeRequestChooseTypeBinding> {

    /**
     * Despite its name, this holds the value that RepositoryInjector resolves with no qualifier or
     * parameters; it is resolved once on first use and cast in getRepository.
     */
    private final h_2 viewModel = i_2.a(
        l_2.SYNCHRONIZED,
        new RepositoryInjector(this, null, null));

    private final a_2 getRepository() {
        return (a_2) viewModel.getValue();
    }

    /**
     * The boolean passed to actionTypeA is false, whereas type B passes true.
     */
    private void onTypeAClick(View it) {
        NavigationUtils.navigate(ChangeRequestChooseTypeDirections.Companion.actionTypeA(false), this);
    }

    private final void onTypeBClick(View it) {
        NavigationUtils.navigate(ChangeRequestChooseTypeDirections.Companion.actionTypeB(true), this);
    }

    private final void onTypeCClick(View it) {
        NavigationUtils.navigate(ChangeRequestChooseTypeDirections.Companion.actionTypeC(), this);
    }

    private final void onContactClick(View it) {
        AboutFragment.Companion companion = AboutFragment.Companion;
        Context viewModelContext = requireContext();
        um.m_2.f(viewModelContext, "requireContext()");
        // Resolving the repository here forces the lazy lookup on the first contact press.
        companion.openUrl(viewModelContext, "https://t.me/+ExampleGroupInvite",
                getRepository());
    }

    /**
     * Same two-level parent lookup as in the add-pool-coin form; it does nothing when this screen
     * is not nested inside the dialog.
     */
    private final void onCancelClick(View it) {
        Fragment parentFragment = E0();
        Fragment parentFragment2 = parentFragment == null ? null : parentFragment.E0();
        e_2 dialog = null;
        if (parentFragment2 instanceof ChangeRequestDialogFragment) {
            dialog = (ChangeRequestDialogFragment) parentFragment2;
        }
        if (dialog == null) return;
        dialog.N2();
    }

    @Override
    public void O1(View view, Bundle bundle) {
        um.m_2.g(view, "view");
        super.O1(view, bundle);
        ChangeRequestChooseTypeBinding binding = getBinding();
        if (binding == null) return;

        // No listeners are set when the binding is null, which leaves every button inert.
        binding.typeAButton.setOnClickListener(v -> onTypeAClick(v));
        binding.typeBButton.setOnClickListener(v -> onTypeBClick(v));
        binding.typeCButton.setOnClickListener(v -> onTypeCClick(v));
        binding.contactButton.setOnClickListener(v -> onContactClick(v));
        binding.cancelButton.setOnClickListener(v -> onCancelClick(v));

    }

    @Override
    public ChangeRequestChooseTypeBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        um.m_2.g(layoutInflater, "inflater");
        ChangeRequestChooseTypeBinding inflated = ChangeRequestChooseTypeBinding.inflate(layoutInflater, viewGroup, false);
        um.m_2.f(inflated, "inflate(inflater, container, false)");
        return inflated;
    }

}
