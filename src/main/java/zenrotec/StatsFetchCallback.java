/*
 * Handles the reply to the pool-wide network statistics request for one wallet. The JSON is parsed
 * into a ZenrotecNetworkResponse, and the coin section that matches the wallet type's name
 * supplies the hashrate and difficulty for a NetworkInfoDb sent to the listener. On an invalid
 * wallet, a missing or unknown type name, a parse error or a second network error, the listener
 * instead gets an empty NetworkInfoDb built only from the provider id and type name. The task
 * callback may be null, so each use of it is guarded, and a shared counter decides whether a
 * network error is passed on or ends the step.
 */
package zenrotec;

import kotlin.jvm.internal.Intrinsics;

import callbacks.ResultCallback;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrotec.CoinStats;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrotec.ZenrotecNetworkResponse;

import app.analytics.Analytics;
import app.coin.NetworkInfoListener;

import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.Gson;

public final class StatsFetchCallback implements NetworkInterface.ResponseCallback
{

    final WalletDb wallet;
    final ResultCallback<Boolean> callback;
    final NetworkInfoListener listener;
    final ZenrotecPoolProvider provider;
    final AtomicInteger failures;

    StatsFetchCallback(WalletDb wallet, ResultCallback<Boolean> callback, NetworkInfoListener listener, ZenrotecPoolProvider provider, AtomicInteger failures)
    {
        this.wallet = wallet;
        this.callback = callback;
        this.listener = listener;
        this.provider = provider;
        this.failures = failures;
    }

    @Override
    public void onError(Exception e)
    {
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();

        // The first error raises the shared count to 1 and is only forwarded to the callback, so
        // the listener hears nothing yet. From the second error on, the step completes and the
        // listener receives the empty record.
        if (this.failures.incrementAndGet() >= 2)
        {
            if (this.callback != null)
            {
                this.callback.onComplete();
            }

            this.listener.onNetworkInfo(new NetworkInfoDb(this.wallet.getProviderId(), this.wallet.getTypeName()));
        }
        else if (this.callback != null)
        {
            this.callback.onError(e);
        }

    }

    @Override
    public void onSuccess(String s)
    {
        Intrinsics.checkNotNullParameter(s, "s");
        NetworkInfoListener target;
        NetworkInfoDb info;

        // isValid is checked before any other access to the wallet; an invalid or typeless wallet
        // goes straight to the empty record in the else branch.
        if (this.wallet.isValid() && this.wallet.getWalletType() != null)
        {
            try
            {
                final ZenrotecNetworkResponse zenrotecNetworkResponse = new Gson().fromJson(s, ZenrotecNetworkResponse.class);
                CoinStats coinStats;
                WalletTypeDb walletType = this.wallet.getWalletType();
                // Starting from an empty name means a null type or a null name both take the
                // empty-name branch below instead of failing in the switch.
                String typeName = "";

                if (walletType != null)
                {
                    final String name = walletType.getName();

                    if (name != null)
                    {
                        typeName = name;
                    }
                }

                if (typeName.length() == 0)
                {
                    if (this.callback != null)
                    {
                        this.callback.onComplete();
                    }

                    this.listener.onNetworkInfo(new NetworkInfoDb(this.wallet.getProviderId(), this.wallet.getTypeName()));
                    return;
                }

                // Names are matched exactly, case included, and they are the display names that
                // pickCoin in the provider stores. For example, a wallet typed "Ethereum Classic"
                // reads the etc section, and any other name throws and is handled by the catch.
                switch (typeName)
                {
                    case "Ethereum":
                        coinStats = zenrotecNetworkResponse.getStats().getEth();
                        break;
                    case "Musicoin":
                        coinStats = zenrotecNetworkResponse.getStats().getMusic();
                        break;
                    case "Ethereum Classic":
                        coinStats = zenrotecNetworkResponse.getStats().getEtc();
                        break;
                    case "DubaiCoin":
                        coinStats = zenrotecNetworkResponse.getStats().getDbix();
                        break;
                    case "Expanse":
                        coinStats = zenrotecNetworkResponse.getStats().getExp();
                        break;
                    default:
                        throw new Exception(Intrinsics.stringPlus("Can not parse coin type: ", typeName));
                }

                target = this.listener;
                info = new NetworkInfoDb(System.currentTimeMillis(), this.wallet.getProviderId(), this.wallet.getTypeName(), coinStats.getHashrate(), StatsDb.defaultValue(), coinStats.getDifficulty());
                target.onNetworkInfo(info);
                if (this.callback == null)
                {
                    return;
                }

                this.callback.onComplete();
                return;
            }
            catch (Exception e)
            {
                // A null coin section, a Gson error and the unknown-type exception all end here.
                // The failure is reported to the provider's analytics service, and the listener
                // still gets the empty record.
                e.printStackTrace();
                if (this.callback != null)
                {
                    this.callback.onComplete();
                }

                Analytics.DefaultImpls.reportException$default(this.provider.getService(), null, e, 1, null);
                target = this.listener;
                info = new NetworkInfoDb(this.wallet.getProviderId(), this.wallet.getTypeName());
                target.onNetworkInfo(info);
                return;
            }
        }
        else
        {
            if (this.callback != null)
            {
                this.callback.onComplete();
            }

            target = this.listener;
            info = new NetworkInfoDb(this.wallet.getProviderId(), this.wallet.getTypeName());
            target.onNetworkInfo(info);
        }
    }

}
