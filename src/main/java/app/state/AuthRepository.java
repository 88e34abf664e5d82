/*
 * Keeps every stored wallet authorization in memory, keyed by wallet id, and publishes that map
 * through LiveData. The constructor loads all auths from the data source once. After that,
 * saveAuth, removeAuth and removeAuthById write to the data source first, then update the map and
 * post it. checkAuthorization turns a wallet's stored auth into an AuthResult, and isAuthorized
 * consults it only for coins that support transactions.
 */
package app.state;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selrotor.miningpoolmonitor.data.entity.Auth;
import com.selrotor.miningpoolmonitor.data.entity.Wallet;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import api.ApiClient;
import app.format.CoinRegistry;
import app.format.WalletCoin;

public final class AuthRepository {
    private final ApiClient dbDataSource;
    private final MutableLiveData<Map<String, Auth>> authsLiveDataMutable;
    private final LiveData<Map<String, Auth>> authsLiveData;
    /**
     * Insertion-ordered map holding at most one auth per wallet id. It is also the value the
     * LiveData holds, so observers receive this same instance, not a copy.
     */
    private final Map<String, Auth> authsByWalletId;

    public AuthRepository(Context context, ApiClient dbDataSource) {
        this.dbDataSource = dbDataSource;
        this.authsLiveDataMutable = new MutableLiveData<>();
        this.authsLiveData = authsLiveDataMutable;
        this.authsByWalletId = new LinkedHashMap<>();
        // Initial load
        for (Auth auth : dbDataSource.getAuths()) {
            // If two stored auths share a wallet id, the later one replaces the earlier but keeps
            // the earlier one's position.
            authsByWalletId.put(auth.getWalletId(), auth);
        }
        // setValue must run on the main thread, so the repository has to be built there; later
        // updates use postValue.
        authsLiveDataMutable.setValue(authsByWalletId);
    }

    public final LiveData<Map<String, Auth>> getAuths() {
        return authsLiveData;
    }

    /**
     * Returns true for a null wallet, for a pool id CoinRegistry does not know, and for coins
     * without transactions. Only the remaining case depends on checkAuthorization.
     */
    public final boolean isAuthorized(Wallet wallet) {
        if (wallet == null) {
            return true;
        }

        WalletCoin walletCoin = CoinRegistry.INSTANCE.findById(wallet.getPoolProviderId());
        if (walletCoin == null) {
            return true;
        }

        // Only pools that support transactions need a valid stored authorization
        if (walletCoin.supportsTransactions()) {
            AuthResult result = checkAuthorization(wallet.getId());
            return result instanceof AuthResult.AuthSuccess;
        } else {
            return true;
        }
    }

    /**
     * Success needs a stored auth whose status is true. No stored auth and a false status both
     * give Unauthorized.
     */
    public final AuthResult checkAuthorization(String walletId) {
        Auth auth = getAuth(walletId);
        AuthResult result;
        if (auth != null && auth.getStatus()) {
            result = new AuthResult.AuthSuccess(auth);
        } else {
            result = new AuthResult.AuthError.Unauthorized();
        }
        System.out.println("AuthRepository. checkAuthorization id: " + walletId + " result: " + result);
        return result;
    }

    public final Auth getAuth(String walletId) {
        return authsByWalletId.get(walletId);
    }

    public final void saveAuth(Auth auth) {
        // The wallet's existing auth is deleted by its own auth id before the new one is saved, so
        // one record per wallet remains. Removing and then putting moves the wallet to the end of
        // the order: with {w1, w2}, saving a new w1 gives {w2, w1}.
        if (authsByWalletId.containsKey(auth.getWalletId())) {
            dbDataSource.deleteAuth(authsByWalletId.get(auth.getWalletId()).getAuthId());
            authsByWalletId.remove(auth.getWalletId());
        }
        dbDataSource.saveAuth(auth);
        authsByWalletId.put(auth.getWalletId(), auth);
        authsLiveDataMutable.postValue(authsByWalletId);
    }

    /**
     * Does nothing when no auth is stored under the given auth's wallet id. Otherwise it deletes
     * the record with the given auth's id and drops the map entry.
     */
    public final void removeAuth(Auth previousAuth) {
        if (authsByWalletId.containsKey(previousAuth.getWalletId())) {
            dbDataSource.deleteAuth(previousAuth.getAuthId());
            authsByWalletId.remove(previousAuth.getWalletId());
            authsLiveDataMutable.postValue(authsByWalletId);
        }
    }

    public final void removeAuthById(String authId) {
        Auth auth = null;
        // Linear scan over the stored auths; the first whose auth id equals the argument (nulls
        // included) is removed, and a miss is only logged.
        for (Auth candidate : authsByWalletId.values()) {
            if (Objects.equals(candidate.getAuthId(), authId)) {
                auth = candidate;
                break;
            }
        }
        if (auth == null) {
            Log.d("AuthRepository", "removeAuth. Can not find authId: " + authId);
        } else {
            removeAuth(auth);
        }
    }

    /**
     * The private constructor limits subclasses to the nested ones: AuthSuccess, AuthError and its
     * Unauthorized.
     */
    public abstract static class AuthResult {
        private AuthResult() {}

        public static final class AuthSuccess extends AuthResult {
            private final Auth auth;

            public AuthSuccess(Auth auth) {
                this.auth = auth;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof AuthSuccess)) {
                    return false;
                }
                AuthSuccess other = (AuthSuccess) o;
                if (!Objects.equals(auth, other.auth)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return auth.hashCode();
            }

            @Override
            public String toString() {
                return "Success(auth=" + auth + ")";
            }
        }

        public static class AuthError extends AuthResult {
            private final Exception exception;

            public AuthError(Exception exception) {
                this.exception = exception;
            }

            public final Exception getException() {
                return exception;
            }

            public static final class Unauthorized extends AuthError {
                public Unauthorized() {
                    super(new UnauthorizedException());
                }
            }
        }
    }
}
