package app.wallet.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.ApiClient;
import app.rate.RateSource;
import app.state.AuthRepository;
import app.state2.PriceHistory;
import app.util.SingleEvent;

import com.selrotor.miningpoolmonitor.data.entity.Stats;
import com.selrotor.miningpoolmonitor.data.entity.Transactions;
import com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences;

public final class WalletViewModel extends ViewModel {
	private final Context context;
	private final ApiClient dbDataSource;
	private final AuthRepository authRepository;
	private final RateSource priceRepository;
	private final GeneralPreferences generalPreferences;
	private final MutableLiveData<SingleEvent<DialogAction>> mutableState;
	/**
	 * state is the same object as mutableState, typed as LiveData so that only this class can post
	 * to it.
	 */
	private final LiveData<SingleEvent<DialogAction>> state;

	public enum DialogAction {
		CLOSE,
		SHOW_DIALOG,
	}

	public WalletViewModel(Context context, ApiClient dbDataSource, AuthRepository authRepository, RateSource priceRepository, GeneralPreferences generalPreferences) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(dbDataSource, "dbDataSource");
		Intrinsics.checkNotNullParameter(authRepository, "authRepository");
		Intrinsics.checkNotNullParameter(priceRepository, "priceRepository");
		Intrinsics.checkNotNullParameter(generalPreferences, "generalPreferences");
		this.context = context;
		this.dbDataSource = dbDataSource;
		this.authRepository = authRepository;
		this.priceRepository = priceRepository;
		this.generalPreferences = generalPreferences;
		this.mutableState = new MutableLiveData<>();
		this.state = mutableState;
	}

	public final LiveData<SingleEvent<DialogAction>> getState() {
		return state;
	}

	public final AuthRepository.AuthResult getAuth(String walletId) {
		Intrinsics.checkNotNullParameter(walletId, "walletId");
		return authRepository.checkAuthorization(walletId);
	}

	public final PriceHistory getPrice(String type) {
		Intrinsics.checkNotNullParameter(type, "type");
		return priceRepository.getRate(type);
	}

	public final Stats getStats(String walletId) {
		Intrinsics.checkNotNullParameter(walletId, "walletId");
		return dbDataSource.getStats(walletId);
	}

	public final Transactions getTransactions(String walletId) {
		Intrinsics.checkNotNullParameter(walletId, "walletId");
		return dbDataSource.getTransactions(walletId);
	}

	/**
	 * Posts exactly one action per call. SHOW_DIALOG needs both an open count of at least 10 and
	 * isDialogAllowed; every other case posts CLOSE.
	 */
	public final void checkDialog() {
		if ((generalPreferences.getOpenCount(this.context) >= 10) && generalPreferences.isDialogAllowed(this.context)) {
			mutableState.l(new SingleEvent<>(DialogAction.SHOW_DIALOG));
		} else {
			mutableState.l(new SingleEvent<>(DialogAction.CLOSE));
		}
	}

	/**
	 * This only records the preference and posts nothing to state, so a later checkDialog sees the
	 * result through isDialogAllowed.
	 */
	public final void markDialogShown() {
		generalPreferences.setDialogShown(this.context);
	}
}
