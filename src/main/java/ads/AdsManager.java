/*
 * Decides whether rewarded video ads may be offered, and shows one. canShowAds needs a network
 * connection, at least two stored wallets and a best-stats record, and it closes the Realm it
 * opens. showRewardedVideo takes the rewarded ad instance for the context, attaches a listener and
 * starts an asynchronous load. The listener shows the ad once it has loaded. A flag shared with
 * the listener makes the two caller callbacks exclusive: once a reward or a failed load has run
 * the rewarded callback, a later close does not also run the closed callback.
 */
package ads;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.Log;

import app.realm.RealmExtensionsKt;
import app.network.okhttp.NetworkStatus;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import io.realm.Realm;
import io.realm.RealmResults;

import kotlin.Unit;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import kotlin.jvm.functions.Function0;

public final class AdsManager {
    private final Context context;
    /**
     * Used as the log tag for every listener message; the anonymous listener reads it through
     * getTag.
     */
    private final String tag;

    public AdsManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.tag = "Ads";
    }

    /**
     * Takes the manager explicitly so the anonymous listener can pass AdsManager.this.
     */
    public static final String getTag(AdsManager manager) {
        return manager.tag;
    }

    public final boolean canShowAds() {
        if (NetworkStatus.isConnected(this.context)) {
            // A Realm is opened only when connected, and each exit from this branch closes it
            // before returning.
            Realm realm = RealmExtensionsKt.getDefaultRealm();
            RealmResults<WalletDb> wallets = RealmExtensionsKt.queryWallets(realm);
            // A null query result counts as zero wallets. Because of short-circuit evaluation,
            // findBestStats runs only when there are two or more wallets; with one wallet the
            // method returns false even if stats exist.
            if ((wallets == null ? 0 : wallets.size()) >= 2 && RealmExtensionsKt.findBestStats(realm) != null) {
                realm.close();
                return true;
            }

            realm.close();
        }

        return false;
    }

    public final RewardedVideoAd showRewardedVideo(String adKey, final Function0<Unit> closed, final Function0<Unit> rewarded) {
        Intrinsics.checkNotNullParameter(adKey, "adKey");
        Intrinsics.checkNotNullParameter(closed, "closed");
        Intrinsics.checkNotNullParameter(rewarded, "rewarded");
        // A mutable box, because the anonymous listener can only capture final locals; onRewarded
        // and a failed load set it to true.
        final BooleanRef handled = new BooleanRef();
        final RewardedVideoAd ad = MobileAds.getRewardedVideoAdInstance(this.context);
        ad.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoStarted() {
                Log.d(getTag(AdsManager.this), "onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d(AdsManager.getTag(AdsManager.this), "onRewardedVideoCompleted");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.d(AdsManager.getTag(AdsManager.this), "onRewardedVideoAdClosed");
                // Example: the user watches until rewarded and then closes, so the flag is already
                // set and closed is skipped; the user closes early, so closed runs.
                if (!handled.element) {
                    closed.invoke();
                }

            }

            @Override
            public void onRewardedVideoAdOpened() {
                Log.d(AdsManager.getTag(AdsManager.this), "onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Log.d(AdsManager.getTag(AdsManager.this), "onRewardedVideoAdLoaded");
                // Shows the ad only when the instance reports it is loaded.
                if (ad.isLoaded()) {
                    ad.show();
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
            public void onRewardedVideoAdLeftApplication() {
                Log.d(AdsManager.getTag(AdsManager.this), "onRewardedVideoAdLeftApplication");
            }
        });
        // Loading is asynchronous, so the ad is returned at once and every outcome arrives later
        // through the listener.
        ad.loadAd(adKey, (new AdRequest.Builder()).build());
        return ad;
    }
}
