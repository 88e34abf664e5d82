/*
 * Host screen of the change-request flow. It inflates its own layout, and openChooseType navigates
 * to the type menu. Child screens find this fragment as their grandparent when they need to close
 * the flow.
 */
package com.selrotor.miningpoolmonitor.ui.home.settings.request;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import base.BaseFragment;

import databinding.ChangeRequestDialogBinding;

import directions.ChangeRequestDialogDirections;

import util.NavigationUtils;

public final class ChangeRequestDialogFragment extends BaseFragment<ChangeRequestDialogBinding> {

    public final void openChooseType() {
        NavigationUtils.navigate(ChangeRequestDialogDirections.Companion.actionChooseType(), this);
    }

    @Override
    public ChangeRequestDialogBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        um.m_2.g(layoutInflater, "inflater");
        ChangeRequestDialogBinding inflated = ChangeRequestDialogBinding.inflate(layoutInflater, viewGroup, false);
        um.m_2.f(inflated, "inflate(inflater, container, false)");
        return inflated;
    }

}
