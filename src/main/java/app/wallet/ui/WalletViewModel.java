/*
 * Gives wallet screens read access to stored stats and transactions, authorization results and
 * price history, each passed straight through from an injected source. It also decides whether to
 * show the rate-the-app dialog: checkDialog posts a DialogAction wrapped in a SingleEvent to a
 * MutableLiveData that is exposed as the read-only state. markDialogShown resets the prompt in
 * GeneralPreferences. The Context is used only to reach those preferences.
 */
package app.wallet.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.ApiClient;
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
	 * Same object as mutableState, typed as LiveData so only this class can post to it.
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
		return dbDataSource.getStatsByWalletId(walletId);
	}

	public final Transactions getTransactions(String walletId) {
		Intrinsics.checkNotNullParameter(walletId, "walletId");
		return dbDataSource.getTransactions(walletId);
	}

	/**
	 * Posts exactly one action per call. SHOW_DIALOG needs both an open count of at least 10 and
	 * the rate dialog's flag, which showing it clears; every other case posts CLOSE.
	 */
	public final void checkDialog() {
		// && short-circuits, so the flag is consumed only once the count reaches 10. A count of 9
		// posts CLOSE and leaves the flag alone; a count of 12 with the flag set posts
		// SHOW_DIALOG.
		if ((generalPreferences.getOpenWalletDetailsCount(this.context) >= 10) && generalPreferences.consumeShowRateDialog(this.context)) {
			// postValue works from any thread and is delivered on the main thread; if it is posted
			// twice before dispatch, only the later value arrives.
			mutableState.postValue(new SingleEvent<>(DialogAction.SHOW_DIALOG));
		} else {
			mutableState.postValue(new SingleEvent<>(DialogAction.CLOSE));
		}
	}

	/**
	 * "Ask later": resets the flag and the open count, so the dialog comes back after 10 more
	 * openings. Posts nothing to state.
	 */
	public final void markDialogShown() {
		generalPreferences.resetRateDialog(this.context);
	}
}
