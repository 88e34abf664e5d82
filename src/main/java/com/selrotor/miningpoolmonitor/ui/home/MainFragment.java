/*
 * Hosts a bottom navigation bar tied to a nested navigation graph, plus an auto-check flow that
 * may first need notification permission. onViewCreated wires the bar to the nested controller,
 * lets the view model show or hide it, reports each destination to the view model, loads promoted
 * pools, and finally asks whether auto-check should start. When the start event arrives, Android
 * 13 and later go through a permission request before runAutoCheck, while older versions run it at
 * once. Navigation methods either move the outer controller, select a bar tab, or navigate inside
 * the nested host.
 */
package com.selrotor.miningpoolmonitor.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.activity.details.WalletDetailsActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import databinding.FragmentMainBinding;
import dialogs.WalletsFragmentDirections;
import home.BackNavigable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import base.BaseFragment;

import resource.Resource;

import util.IntentUtils;
import app.util.UiUtilsKt;
import app.carousel.FragmentNavKt;

public final class MainFragment extends BaseFragment<FragmentMainBinding> implements BackNavigable {

    /**
     * Request code that onActivityResult matches to recognise the wallet details answer.
     */
    private static final int WALLET_DETAILS_REQUEST = 1;

    // Starts the auto-check once the notification permission is granted
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isPermissionGranted-> {
        // Only an explicit TRUE counts as granted, so a null result is handled like a refusal; the
        // refusal toast appears only while auto-check is enabled.
        if (Boolean.TRUE.equals(isPermissionGranted)) {
            runAutoCheck();
        } else {
            MainViewModel viewModel = getViewModel();
            if (viewModel.isAutoCheckEnabled()) {
                String message = getString(R.string.autocheck_will_be_turned_off_because_of_permission);
                UiUtilsKt.showToast(requireContext(), message, Toast.LENGTH_SHORT);
            }
        }
    });

  private  void runAutoCheck(){

      Context context = getContext();
      // Without an attached context the call returns quietly; otherwise the application context,
      // not the fragment's, is handed to the view model.
      Context appContext = context != null ? context.getApplicationContext() : null;
      if (appContext == null) {
          return;
      }
      getViewModel().startAutoCheck(appContext);
    }

    /**
     * Resolved on the first getViewModel call without locking (mode NONE), so it is meant for
     * main-thread use. ViewModelProvider fetches a MainViewModel through Koin, with OwnerProvider
     * making this fragment its owner.
     */
    private final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelProvider(this, null, null, new OwnerProvider(this), null));
    private  MainViewModel getViewModel(){ return (MainViewModel) viewModel.getValue();}



    @Override
    public void setAutoCheck(boolean autoCheck) {
        getViewModel().setAutoCheck(autoCheck);

    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FragmentMainBinding binding = getBinding();
        // With no binding, nothing below is wired.
        if (binding == null) return;
        final BottomNavigationView bottomNavigationView = binding.bottomNavigation;
        // The bar drives the controller of the nested host, not the controller that shows this
        // fragment.
        NavController navController = NavHostFragment.Companion.findNavController(binding.navHostFragment.getFragment());
        NavigationUI.setupWithNavController(bottomNavigationView, navController);
        MainViewModel viewModel = getViewModel();
        // Observing with the view lifecycle owner stops updates once the view is destroyed.
        viewModel.getBottomNavigationVisible().observe(getViewLifecycleOwner(), new FunctionObserver(new BottomNavVisibilityAction(bottomNavigationView)));
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> viewModel.onDestinationChanged(destination.getId()));
        viewModel.loadPromotedPools(requireActivity());

        viewModel.getStartAutoCheckEvent().observe(getViewLifecycleOwner(), r -> {
            // Any non-null payload starts the flow, whatever its value; a null payload is ignored.
            final Boolean enabled = (Boolean) ((Resource) r).getData();
            if (enabled != null) {
                // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU).
                // IntentUtils gets the launcher for asking and PermissionGrantedAction as the
                // callback that calls refreshData.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    IntentUtils.requestPermission(this, permissionLauncher, Manifest.permission.POST_NOTIFICATIONS, new PermissionGrantedAction(this));
                } else {
                    refreshData(this);
                }
            }
        });

        // Asked last, once every observer above is in place.
        viewModel.checkAutoCheck();

    }

    /**
     * Static bridge that lets PermissionGrantedAction reach the private runAutoCheck.
     */
    static void refreshData(MainFragment fragment) {
        fragment.runAutoCheck();
    }


    @NonNull
    @Override
    public FragmentMainBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        @NonNull FragmentMainBinding binding = FragmentMainBinding.inflate(inflater, parent, false);
        return binding;
    }


    @Override
    public void navigateHome() {
        // navigateSafely gets this fragment, so the outer controller moves, unlike navigateInside.
        FragmentNavKt.navigateSafely(Directions.Companion.actionToHome(), this);
    }

    @Override
    public void navigateToPool(@NonNull String uniqueId) {
        // The mask 2 marks the second argument as unset, so the function's own default applies
        // instead of the false given here.
        FragmentNavKt.navigateSafely(Directions.Companion.actionToPool$default(Directions.Companion, uniqueId, false, 2, null), this);
    }

    @Override
    public void navigateToWallets() {
        FragmentMainBinding binding = getBinding();
        // Selecting the tab lets NavigationUI move the nested controller to the wallets
        // destination; without a binding nothing happens.
        NavigationBarView bottomNav = binding == null ? null : binding.bottomNavigation;
        if (bottomNav != null) {
            bottomNav.setSelectedItemId(R.id.walletsFragment);
        }
    }

    @Override
    public void navigateToSettings() {
        FragmentMainBinding binding = getBinding();
        NavigationBarView bottomNav = binding == null ? null : binding.bottomNavigation;
        if (bottomNav != null) {
            bottomNav.setSelectedItemId(R.id.settingsFragment);
        }
    }



    @Override
    public void navigateToDetails(@Nullable String symbol, @Nullable String of) {
        // The arguments swap order here: of goes first, then symbol.
        FragmentNavKt.navigateSafely(Directions.Companion.actionToDetails(of, symbol), this);
    }

    @Override
    public void notifyWallet(@Nullable String walletId, @Nullable String poolId) {
        // The wizard direction takes poolId before walletId.
        navigateInside(WalletsFragmentDirections.Companion.actionToAddWalletWizard(poolId, walletId));
    }

    // The bottom navigation is hidden while the wallet list is in move mode.
    @Override
    public void setMoveModeEnabled(boolean enabled) {
        FragmentMainBinding binding = getBinding();
        if (binding != null) {
            binding.bottomNavigation.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showHelp() {
        navigateInside(WalletsFragmentDirections.Companion.actionToFaq());
    }

    @Override
    public void onAutoCheckSettingsOpened() {
        // Opening auto-check settings only selects the settings tab.
        navigateToSettings();
    }

    // The details screen's answer comes back to onActivityResult.
    @Override
    public void showWalletDetails(@NonNull String walletId) {
        WalletDetailsActivity.Companion.launchForResult(this, walletId, WALLET_DETAILS_REQUEST);
    }

    // The answer goes on under "request.key.wallet.details", where the wallet list listens.
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only an OK result carrying extras is forwarded; every other result goes to the default
        // handling.
        if (requestCode == WALLET_DETAILS_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            getParentFragmentManager().setFragmentResult("request.key.wallet.details", data.getExtras());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Moves within the navigation graph hosted here.
    private void navigateInside(NavDirections directions) {
        FragmentMainBinding binding = getBinding();
        if (binding != null) {
            // Navigation starts from the nested host fragment, so the directions must belong to
            // its graph.
            FragmentNavKt.navigateSafely(directions, binding.navHostFragment.getFragment());
        }
    }
}
