/*
 * Maps a wallet type string to a drawable resource id for that coin's icon. iconFor strips a
 * provider suffix, passes the rest to the private resolveIcon lookup, and reports each fallback
 * through the injected Analytics as a "missing_icon" event, so unmatched coin names become visible
 * in analytics. The object keeps no state besides the lazily injected analytics, so calls can come
 * in any order.
 */
package app.state

import android.os.Bundle
import app.analytics.Analytics
import com.selrotor.miningpoolmonitor.R
import brarino.BrarinoProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

/**
 * Determine the icon to display for a given coin based on its name.
 */
object CoinIcons : KoinComponent {

    /**
     * Koin resolves this lazily on first access, which here happens only when a lookup falls back
     * to the default, so an Analytics definition must be registered by the time the first miss
     * occurs.
     */
    val analytics: Analytics by inject()

    /**
     * A miss is detected by comparing the returned id with defaultResId rather than by whether a
     * branch matched. If a caller passes a fallback equal to some coin's drawable, that coin is
     * logged as missing too.
     */
    fun iconFor(walletType: String, defaultResId: Int = R.drawable.ic_unknown_coin): Int {
        // Strip the provider suffix when present
        val type = if (walletType.endsWith(BrarinoProvider.getSuffix()))
            // Only one trailing copy of the suffix is removed. With suffix S, "ethereumS" becomes
            // "ethereum". A type that is exactly S becomes empty, so it resolves to the default
            // without being logged.
            walletType.removeSuffix(BrarinoProvider.getSuffix())
        else walletType

        // See if there is an icon for the wallet type.
        val resId = resolveIcon(type, defaultResId)

        // If the icon is not found and the type is not empty, then log a missing icon.
        if (resId == defaultResId && type.isNotEmpty()) {
            // Logged on every miss with no deduplication, so an unknown type shown repeatedly
            // produces repeated events. The value sent is the suffix-stripped type before
            // lowercasing, keeping the caller's original casing.
            analytics.logEvent("missing_icon", Bundle().apply { putString("type", type) })
        }

        // An empty type still gets defaultResId; the emptiness check only suppresses logging.
        return resId
    }

    /**
     * Many branches map several spellings to one drawable. For example, "Grin 29" lowercases to
     * "grin 29" and returns ic_grin. "grin_29" matches no key and falls through to defaultResId,
     * which then triggers the missing-icon event in iconFor.
     */
    private fun resolveIcon(type: String, defaultResId: Int): Int {
        // Matching is case-insensitive only through this lowering, which uses the root
        // locale. Keys must be lower case with exact spaces and punctuation, since nothing is
        // trimmed, and the first matching branch wins.
        return when (type.lowercase(Locale.ROOT)) {
            "b2g","bitcoiin2gen","bitcoiin2g"         -> R.drawable.ic_bitcoiin_two_gen
            "aion"                                    -> R.drawable.aion
            "akroma"                                  -> R.drawable.akroma
            "anon", "anoncoin"                        -> R.drawable.anoncoin
            "ath", "atheios"                          -> R.drawable.ic_atheios
            "beam"                                    -> R.drawable.ic_beam
            "bcd", "bitcoin diamond"                  -> R.drawable.ic_bcd
            "bci", "bitcoin##interest", "bitcoin interest" -> R.drawable.ic_bitcoin_interest
            "btc", "bitcoin"                   -> R.drawable.bitcoin
            "bitcoin cash"                            -> R.drawable.bitcoin_cash
            "bitcoin gold"                            -> R.drawable.bitcoin_gold
            "bitcore", "btx"                          -> R.drawable.ic_btx
            "bitcoinz"                                -> R.drawable.bitcoinz
            "bitcoin private"                         -> R.drawable.bitcoin_private
            "bittube", "tube"                         -> R.drawable.ic_bittube
            "callisto (pps)", "callisto"              -> R.drawable.calisto
            "ckb", "nervos"                           -> R.drawable.nervos
            "dash"                                    -> R.drawable.dash
            "dashcoin"                                -> R.drawable.dashcoin
            "digibyte", "digibyte_h", "dgb"                           -> R.drawable.ic_dgb
            "dubaicoin (pps)", "dubaicoin"                         -> R.drawable.dubaicoin_dbix
            "decred"                                -> R.drawable.decred
            "ellaism"                               -> R.drawable.ellaism
            "ether-1", "ether1"                     -> R.drawable.ic_ether1
            "ethereum", "eth"                          -> R.drawable.ic_ethereum
            "ethereum (pps)"                        -> R.drawable.ic_ethereum
            "ethereum classic", "etc"             -> R.drawable.ic_ethereum_classic
            "ethereum classic (pps)"                -> R.drawable.ic_ethereum_classic
            "electroneum"                           -> R.drawable.electroneum_
            "energi"                                -> R.drawable.energi
            "expanse"                               -> R.drawable.expanse
            "feathercoin"                           -> R.drawable.feathercoin
            "genesis network", "genx"                -> R.drawable.ic_genesis_network
            "graft"                                 -> R.drawable.graft
            "grin"                                  -> R.drawable.ic_grin
            "grin-29", "grin 29"                          -> R.drawable.ic_grin
            "grin-31", "grin 31"                          -> R.drawable.ic_grin
            "grin-c29"                                  -> R.drawable.ic_grin
            "grin-c31"                                  -> R.drawable.ic_grin
            "grin-32"                                  -> R.drawable.ic_grin
            "haven", "havenprotocol"                      -> R.drawable.haven
            "haven protocol"                        -> R.drawable.haven
            "hdac"                                  -> R.drawable.hdac
            "horizen","zen"                              -> R.drawable.ic_horizen
            "hush"                                  -> R.drawable.hush
            "komodo"                                -> R.drawable.komodo
            "loki"                                  -> R.drawable.ic_loki
            "litecoin cash"                         -> R.drawable.litecoin_cash
            "litecoin", "ltc"                         -> R.drawable.litecoin
            "metaverse", "metaverse etp", "etp"                     -> R.drawable.metaverse
            "monacoin"                              -> R.drawable.monacoin
            "monero"                                -> R.drawable.monero
            "moac"                                  -> R.drawable.moac
            "music"                                 -> R.drawable.musicoin
            "minexcoin"                             -> R.drawable.minexcoin
            "musicoin"                              -> R.drawable.musicoin
            "nekonium"                              -> R.drawable.ic_nekonium
            "pigeon"                                -> R.drawable.pigeon
            "pirl"                                  -> R.drawable.pirl
            "pascal"                                -> R.drawable.pascal_coin
            "rvn", "ravencoin"                      -> R.drawable.ravencoin
            "ryo"                                   -> R.drawable.ic_ryo
            "sia","siacoin"                                   -> R.drawable.siacoin
            "safe", "safecoin"                            -> R.drawable.safecoin
            "suqa"                                  -> R.drawable.suqa
            "zec", "zcash"                            -> R.drawable.ic_zcash
            "zel","zelcash"                                  -> R.drawable.ic_zel
            "zencash"                               -> R.drawable.zencash
            "zer", "zero"                           -> R.drawable.ic_zero
            "zcoin", "z\u0441oin"                            -> R.drawable.zcoin_icon
            "zclassic"                              -> R.drawable.zclassic
            "verge"                                 -> R.drawable.verge
            "verge-mg"                              -> R.drawable.verge
            "verge-lyra"                            -> R.drawable.verge
            "verge-x17"                             -> R.drawable.verge
            "ubiq"                                  -> R.drawable.ubiq_
            "vertcoin"                              -> R.drawable.vertcoin
            "whalecoin"                             -> R.drawable.whalecoin
            "yocoin"                                -> R.drawable.yocoin
            else                                    -> defaultResId
        }
    }

}
