package ads;

import al.BooleanRef;
import al.Intrinsics;

import android.content.Context;
import android.util.Log;

import app.realm.RealmExtensionsKt;
import app.util.NetworkUtils;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import hf.AdRequest;
import hf.MobileAds;

import io.realm.Realm;
import io.realm.RealmResults;

import ok.Unit;

import xf.RewardItem;
import xf.RewardedVideoAd;
import xf.RewardedVideoAdListener;

import zk.Function0;

public final class AdsManager {
    private final Context context;
    private final String tag;

    public AdsManager(Context context) {
        Intrinsics.f(context, "context");
        this.context = context;
        this.tag = "Ads";
    }

    public static final String getTag(AdsManager manager) {
        return manager.tag;
    }

    public final boolean canShowAds() {
        if (NetworkUtils.Companion.isOnline(this.context)) {
            Realm realm = RealmExtensionsKt.getDefaultRealm();
            RealmResults<WalletDb> wallets = RealmExtensionsKt.queryWallets(realm);
            if ((wallets == null ? 0 : wallets.size()) >= 2 && RealmExtensionsKt.findBestStats(realm) != null) {
                realm.close();
                return true;
            }

            realm.close();
        }

        return false;
    }

    public final RewardedVideoAd showRewardedVideo(String adKey, final Function0<Unit> closed, final Function0<Unit> rewarded) {
        Intrinsics.f(adKey, "adKey");
        Intrinsics.f(closed, "closed");
        Intrinsics.f(rewarded, "rewarded");
        final BooleanRef handled = new BooleanRef();
        final RewardedVideoAd ad = MobileAds.getRewardedVideoAdInstance(this.context);
        ad.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void H() {
                Log.d(getTag(AdsManager.this), "onRewardedVideoStarted");
            }

            @Override
            public void K() {
                Log.d(AdsManager.getTag(AdsManager.this), "onRewardedVideoCompleted");
            }

            @Override
            public void X0() {
                Log.d(AdsManager.getTag(AdsManager.this), "onRewardedVideoAdClosed");
                if (!handled.element) {
                    closed.invoke();
                }

            }

            @Override
            public void Z0() {
                Log.d(AdsManager.getTag(AdsManager.this), "onRewardedVideoAdOpened");
            }

            @Override
            public void d1() {
                Log.d(AdsManager.getTag(AdsManager.this), "onRewardedVideoAdLoaded");
                if (ad.isLoaded()) {
                    widget.V();
                }

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                Log.d(AdsManager.getTag(AdsManager.this), "onRewarded");
                handled.element = true;
                rewarded.invoke();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                Log.d(AdsManager.getTag(AdsManager.this), "onRewardedVideoAdFailedToLoad " + errorCode);
                // A failed load is treated like a granted reward
                handled.element = true;
                rewarded.invoke();
            }

            @Override
            public void x0() {
                Log.d(AdsManager.getTag(AdsManager.this), "onRewardedVideoAdLeftApplication");
            }
        });
        ad.loadAd(adKey, (new AdRequest.Builder()).build());
        return ad;
    }
}
