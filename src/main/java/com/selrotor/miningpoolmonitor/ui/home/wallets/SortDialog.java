package com.selrotor.miningpoolmonitor.ui.home.wallets;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.manager.WalletsOrderManager;

import java.util.List;

/**
 * Lists the wallet orders. The chosen one goes back as the fragment result
 * "rk.ChooseSortTypeDialog", its id under "key.sort.type.id".
 */
public final class SortDialog extends DialogFragment {
    public static final Companion companion = new Companion();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<WalletsOrderManager.OrderType> types = WalletsOrderManager.Order.Companion.getTypes();
        String[] titles = new String[types.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = types.get(i).getTitle(requireContext());
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.sort_title)
                .setItems(titles, (dialog, which) -> {
                    Bundle result = new Bundle();
                    result.putInt("key.sort.type.id", types.get(which).getId());
                    getParentFragmentManager().setFragmentResult("rk.ChooseSortTypeDialog", result);
                })
                .create();
    }

    public static final class Companion {
        private Companion() {
        }

        public final void show(FragmentManager fragmentManager) {
            new SortDialog().show(fragmentManager, "SortDialog");
        }
    }
}
