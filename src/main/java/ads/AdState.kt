package ads

import com.google.android.gms.ads.nativead.NativeAd

/**
 * The wallet list's native ad: none asked for yet, loaded, or failed to load.
 */
sealed class AdState {
    object Idle : AdState()

    class Loaded(val nativeAd: NativeAd) : AdState()

    object Failed : AdState()
}
