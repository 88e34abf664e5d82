/*
 * Monitors wallets on a family of mining pool sites by overriding PoolProvider hooks. Each request
 * first checks the wallet's type name with isStandardCoin. Listed names go through the superclass
 * methods, and all others use this class's own URLs and fetchWorkerStats. getBaseUrl picks a host
 * from the type name and the solo payment option, and getAccountUrl and getWalletAddress append
 * paths to it. fetchWorkerStats downloads a worker stats JSON reply and converts its workers,
 * balances and payouts into Realm entities. It hands the payouts to the default Realm and sends a
 * StatsDb to the StatsListener.
 */
package provider.altpool;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.entity.PaymentOption;
import com.selrotor.miningpoolmonitor.data.network.NetworkHelper;
import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.altpool.AltpoolStatsWorker;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.altpool.AltpoolWorkerStatsResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.altpool.PaymentData;

import callbacks.ResultCallback;
import client.ApiClient;
import client.ApiClientBuilder;
import app.format.FormatUtils;
import io.realm.Realm;
import io.realm.RealmList;
import json.JsonParser;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.coin.NetworkInfoListener;
import app.coin.StatsListener;
import app.pool.provider.PoolProvider;
import app.realm.RealmExtensionsKt;
import tasks.BooleanResultTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class AltpoolProvider extends PoolProvider {
   /**
    * Each type name appears twice, once with the boolean argument false and once with true, and
    * getBaseUrl reads getPaymentType from these objects to choose solo hosts. Only the last pair
    * passes a fourth argument.
    */
   private final List<WalletTypeDb> walletTypes = CollectionsKt.listOf(new WalletTypeDb[]{new WalletTypeDb("Bitcoin Gold", false, "BTG"), new WalletTypeDb("Bitcoin Gold", true, "BTG"), new WalletTypeDb("Anon", false, "ANON"), new WalletTypeDb("Anon", true, "ANON"), new WalletTypeDb("BitcoinZ", false, "BTCZ"), new WalletTypeDb("BitcoinZ", true, "BTCZ"), new WalletTypeDb("SnowGem", false, "XSG"), new WalletTypeDb("SnowGem", true, "XSG"), new WalletTypeDb("ZelCash", false, "ZEL"), new WalletTypeDb("ZelCash", true, "ZEL"), new WalletTypeDb("Bitcoin Private", false, "BTCP"), new WalletTypeDb("Bitcoin Private", true, "BTCP"), new WalletTypeDb("Horizen", false, "ZEN"), new WalletTypeDb("Horizen", true, "ZEN"), new WalletTypeDb("ZClassic", false, "ZCL"), new WalletTypeDb("ZClassic", true, "ZCL"), new WalletTypeDb("Zcash", false, "ZEC"), new WalletTypeDb("Zcash", true, "ZEC"), new WalletTypeDb("Hush", false, "HUSH"), new WalletTypeDb("Hush", true, "HUSH"), new WalletTypeDb("Komodo", false, "KMD"), new WalletTypeDb("Komodo", true, "KMD"), new WalletTypeDb("Ethereum", false, "ETH"), new WalletTypeDb("Ethereum", true, "ETH"), new WalletTypeDb("Callisto", false, "CLO"), new WalletTypeDb("Callisto", true, "CLO"), new WalletTypeDb("Ethereum Classic", false, "ETC"), new WalletTypeDb("Ethereum Classic", true, "ETC"), new WalletTypeDb("Metaverse", false, "ETP"), new WalletTypeDb("Metaverse", true, "ETP"), new WalletTypeDb("MOAC", false, "MOAC"), new WalletTypeDb("MOAC", true, "MOAC"), new WalletTypeDb("DubaiCoin", false, "DBIX"), new WalletTypeDb("DubaiCoin", true, "DBIX"), new WalletTypeDb("Expanse", false, "EXP"), new WalletTypeDb("Expanse", true, "EXP"), new WalletTypeDb("Pirl", false, "PIRL"), new WalletTypeDb("Pirl", true, "PIRL"), new WalletTypeDb("Ubiq", false, "UBQ"), new WalletTypeDb("Ubiq", true, "UBQ"), new WalletTypeDb("Musicoin", false, "MUSIC"), new WalletTypeDb("Musicoin", true, "MUSIC"), new WalletTypeDb("Yocoin", false, "YOC"), new WalletTypeDb("Yocoin", true, "YOC"), new WalletTypeDb("GINcoin", false, "GIN"), new WalletTypeDb("GINcoin", true, "GIN"), new WalletTypeDb("Mano", false, ""), new WalletTypeDb("Mano", true, ""), new WalletTypeDb("Gentarium", false, ""), new WalletTypeDb("Gentarium", true, ""), new WalletTypeDb("Infinex", false, "IFX"), new WalletTypeDb("Infinex", true, "IFX"), new WalletTypeDb("Bitcoin Interest", false, "BCI"), new WalletTypeDb("Bitcoin Interest", true, "BCI"), new WalletTypeDb("Bithereum", false, "BTH", "sol/s"), new WalletTypeDb("Bithereum", true, "BTH", "sol/s")});

   public AltpoolProvider() {
      super();
   }

   // Coins whose stats come from the base provider's API
   private final boolean isStandardCoin(String typeName) {
      // Matching is exact and case-sensitive, so a type name must equal one entry character for
      // character. Intrinsics.areEqual makes a null typeName compare as false instead of throwing.
      List coins = CollectionsKt.listOf(new String[]{"Ethereum", "Callisto", "Ethereum Classic", "Metaverse", "MOAC", "DubaiCoin", "Expanse", "Pirl", "Ubiq", "Musicoin", "Music", "MUSIC", "Yocoin"});
      boolean defaultValue = false;
      boolean result = false;
      if(coins instanceof Collection && coins.isEmpty()) {
         result = defaultValue;
      } else {
         Iterator iterator = coins.iterator();

         // Linear scan that stops at the first match. Reaching the end without one leaves the
         // default false.
         while(true) {
            if(!iterator.hasNext()) {
               result = defaultValue;
               break;
            }

            if(Intrinsics.areEqual((String)iterator.next(), typeName)) {
               result = true;
               break;
            }
         }
      }

      return result;
   }

   /**
    * Builds an ApiClient with one task that GETs the URL from getAccountUrl and turns the reply
    * into a StatsDb for statsListener. Only non-standard types reach here, through requestBalance.
    * The result is delivered through callbacks rather than returned.
    */
   private final void fetchWorkerStats(final WalletDb wallet, final StatsListener statsListener) {
      // Counts failed requests for this one call. It is created outside the task so that every
      // onError of the task sees the same count.
      final AtomicInteger failures = new AtomicInteger(0);
      ApiClient client = (new ApiClientBuilder()).build();
      final String url = this.getAccountUrl(wallet);
      client.addTask(new BooleanResultTask() {
         public void executeWithCallback(final ResultCallback<Boolean> listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            NetworkHelper.get(url, (NetworkInterface.ResponseCallback)(new NetworkInterface.ResponseCallback() {
               public void onError(Exception e) {
                  Intrinsics.checkNotNullParameter(e, "e");
                  e.printStackTrace();
                  // Give up after the second failed request and report empty stats
                  if(failures.incrementAndGet() >= 2) {
                     // On this path the task reports completion instead of an error, and
                     // statsListener still receives a StatsDb built from the wallet alone.
                     listener.onComplete();
                     statsListener.onStats(new StatsDb(wallet));
                  } else {
                     // The first failure goes to the task's ResultCallback as an error, and
                     // statsListener receives nothing on this path.
                     listener.onError(e);
                  }

               }

               public void onSuccess(String s) {
                  Intrinsics.checkNotNullParameter(s, "s");

                  try {
                     // A Realm object turns invalid once it is deleted or its Realm is closed.
                     // Reading its fields would then throw, so empty stats are sent instead.
                     if(wallet.isValid()) {
                        // A parse failure, or a null workers map on the next lines, throws and
                        // lands in the catch below.
                        AltpoolWorkerStatsResponse stats = (AltpoolWorkerStatsResponse)(new JsonParser()).fromJson(s, AltpoolWorkerStatsResponse.class);
                        double totalHashrate = 0.0D;
                        RealmList workers = new RealmList();
                        Iterable workerEntries = (Iterable)stats.getWorkers().entrySet();
                        // Presized with the entry count through collectionSizeOrDefault, which
                        // falls back to 10 only when the iterable is not a Collection.
                        Collection workerList = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(workerEntries, 10)));
                        Iterator workerIterator = workerEntries.iterator();

                        while(workerIterator.hasNext()) {
                           Object item = workerIterator.next();
                           Map.Entry it = (Map.Entry)item;
                           String workerName = ((AltpoolStatsWorker)it.getValue()).getName();
                           // Keep only the part after the first dot (address.worker)
                           if(StringsKt.contains((CharSequence)workerName, (CharSequence)".", false)) {
                              // For "addr.rig1" this yields "rig1". With more dots, as in
                              // "addr.rig.1", only the second piece "rig" is kept.
                              workerName = (String)StringsKt.split((CharSequence)workerName, new String[]{"."}, false, 0).get(1);
                           }

                           // Each worker's hashrate string is parsed by FormatUtils and summed.
                           // Two workers at 100 and 250 give a total of 350, which becomes the
                           // StatsDb hashrate.
                           double hashRate = FormatUtils.INSTANCE.parseHashrate(((AltpoolStatsWorker)it.getValue()).getHashrateString());
                           totalHashrate += hashRate;
                           // The per-worker hashrate is narrowed to float and the current-round
                           // shares to long, and the last field is set to the no-data marker.
                           workerList.add(new WorkerDb(workerName, (float)hashRate, (long)((AltpoolStatsWorker)it.getValue()).getCurrRoundShares(), StatsDb.Companion.getNoDataLong()));
                        }

                        workers.addAll(workerList);
                        long shares = (long)stats.getTotalShares();
                        float balance = (float)stats.getBalance();
                        float unconfirmed = (float)stats.getImmature();
                        RealmList payments = new RealmList();
                        // Payouts are optional in the reply. When they are absent, the wallet's
                        // TransactionsDb is built with an empty list.
                        if(stats.getPayouts() != null) {
                           Iterable payouts = stats.getPayouts().getPayouts();
                           WalletDb payoutWallet = wallet;
                           Collection transactions = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(payouts, 10)));
                           Iterator payoutIterator = payouts.iterator();

                           while(payoutIterator.hasNext()) {
                              Object payoutItem = payoutIterator.next();
                              PaymentData payment = (PaymentData)payoutItem;
                              // Time and amount come as strings. A non-numeric value throws, and
                              // the catch below then turns the whole response into empty stats.
                              long date = Long.parseLong(payment.getTime());
                              // Every transaction is tagged with the wallet address, and the
                              // amount is parsed as a double.
                              transactions.add(new TransactionDb(payoutWallet.getAddr(), Double.parseDouble(payment.getAmount()), date, payment.getTxid()));
                           }

                           payments.addAll(transactions);
                        }

                        // The payouts are handed to writeToDefaultRealm before the StatsDb is
                        // built and sent.
                        final TransactionsDb transactionsDb = new TransactionsDb(wallet, payments);
                        RealmExtensionsKt.writeToDefaultRealm((Function1)(new Function1() {
                           public Object invoke(Object realm) {
                              this.writeTransactions((Realm)realm);
                              return Unit.INSTANCE;
                           }

                           public final void writeTransactions(Realm it) {
                              RealmExtensionsKt.saveTransactions$default(it, transactionsDb, null, 2, (Object)null);
                           }
                        }));
                        // Fields with no source in this reply use StatsDb's no-data markers.
                        // Blocks found falls back to the int marker when the blocks object is
                        // null. Total shares, balance and the immature amount come straight from
                        // the reply, and the immature amount serves as the unconfirmed balance.
                        StatsDb statsDb = new StatsDb(System.currentTimeMillis(), wallet.getUniqueId(), (float)totalHashrate, StatsDb.Companion.getNoDataFloat(), null != stats.getBlocks()?(int)stats.getBlocks().getTotalFound():StatsDb.Companion.getNoDataInt(), (int)StatsDb.Companion.getNoDataFloat(), shares, StatsDb.Companion.getNoDataLong(), balance, unconfirmed, workers);
                        statsListener.onStats(statsDb);
                     } else {
                        statsListener.onStats(new StatsDb(wallet));
                     }

                     // Either branch above ends here, so each successful reply completes the task
                     // either here or in the catch below.
                     listener.onComplete();
                  } catch (Exception e) {
                     // Any failure while converting the reply, including the number parsing, still
                     // completes the task and sends wallet-only stats, so the listener is not left
                     // waiting.
                     e.printStackTrace();
                     listener.onComplete();
                     statsListener.onStats(new StatsDb(wallet));
                  }

               }
            }));
         }
      });
      // The task runs only once the client is started. Its single task shares the url and failures
      // captured above.
      client.start();
   }

   @Override
   public Pool getPool() {
      return new Pool("ALTpool", "http://altpool.pro");
   }

   @Override
   public String getCoinId() {
      return "AltPool";
   }

   @Override
   public List<WalletTypeDb> getWalletTypes() {
      // Returns the list built once per instance. Subclasses override this method to offer fewer
      // types.
      return this.walletTypes;
   }

   @Override
   public String getWalletAddress(WalletDb wallet) {
      Intrinsics.checkNotNullParameter(wallet, "wallet");
      // Non-standard types get the base URL for the wallet's type, then a workers path, then the
      // address. For example, base B and address A give B/workers/A.
      return this.isStandardCoin(wallet.getTypeName())?super.getWalletAddress(wallet):this.getBaseUrl(wallet.getWalletType()) + '/' + "workers" + '/' + wallet.getAddr();
   }

   @Override
   public void fetchBalance(WalletDb wallet, NetworkInfoListener networkInfolistener) {
      Intrinsics.checkNotNullParameter(wallet, "wallet");
      Intrinsics.checkNotNullParameter(networkInfolistener, "networkInfolistener");
      if(this.isStandardCoin(wallet.getTypeName())) {
         super.fetchBalance(wallet, networkInfolistener);
      } else {
         // Non-standard types have no balance source here, so the listener is always told of an
         // error, with an Exception that carries no message.
         networkInfolistener.onError(new Exception());
      }

   }

   @Override
   public void requestBalance(WalletDb wallet, StatsListener statsListener) {
      Intrinsics.checkNotNullParameter(wallet, "wallet");
      Intrinsics.checkNotNullParameter(statsListener, "statsListener");
      // This split decides the stats path: standard types use the superclass request, and all
      // others use the worker stats call.
      if(this.isStandardCoin(wallet.getTypeName())) {
         super.requestBalance(wallet, statsListener);
      } else {
         this.fetchWorkerStats(wallet, statsListener);
      }

   }

   @Override
   public String getAccountUrl(WalletDb wallet) {
      Intrinsics.checkNotNullParameter(wallet, "wallet");
      String accountUrl;
      if(this.isStandardCoin(wallet.getTypeName())) {
         accountUrl = super.getAccountUrl(wallet);
      } else {
         // The address becomes the raw query string after the question mark. For example, base B
         // and address A give B/api/worker_stats?A, which is the URL fetchWorkerStats requests.
         accountUrl = this.getBaseUrl(wallet.getWalletType()) + '/' + "api/worker_stats?" + wallet.getAddr();
      }

      return accountUrl;
   }

   @Override
   public String getBaseUrl(WalletTypeDb type) {
      Intrinsics.checkNotNullParameter(type, "type");
      // Solo mining uses a "solo-" subdomain on altpool hosts and a "solo." subdomain on the separate pool sites
      PaymentOption paymentType = type.getPaymentType();
      // domain prefixes the subdomain hosts and pool prefixes the separate sites. Both start with
      // plain http and differ only in the solo separator.
      String domain = "http://" + (String)(PaymentOption.SOLO == paymentType?"solo-":"");
      paymentType = type.getPaymentType();
      String pool = "http://" + (String)(PaymentOption.SOLO == paymentType?"solo.":"");
      String host;
      switch(type.getName()) {
      case "Bithereum":
         host = "bth.altpool.pro";
         break;
      case "Komodo":
         host = "kmd.altpool.pro";
         break;
      case "Bitcoin Gold":
         return pool + "btgpool.pro";
      case "Yocoin":
         host = "yoc.altpool.pro";
         break;
      case "Bitcoin Private":
         return pool + "btcprivate.pro";
      case "Gentarium":
         host = "gtm.altpool.pro";
         break;
      case "Horizen":
         host = "zen.altpool.pro";
         break;
      case "Bitcoin Interest":
         host = "bci.altpool.pro";
         break;
      case "Ethereum":
         host = "eth.altpool.pro";
         break;
      case "DubaiCoin":
         host = "dbix.altpool.pro";
         break;
      case "Infinex":
         host = "ifx.altpool.pro";
         break;
      case "Ethereum Classic":
         host = "etc.altpool.pro";
         break;
      case "SnowGem":
         host = "xsg.altpool.pro";
         break;
      case "Callisto":
         return pool + "clopool.pro";
      case "ANON":
         host = "anon.altpool.pro";
         break;
      case "Anon":
         host = "anon.altpool.pro";
         break;
      case "Hush":
         host = "hush.altpool.pro";
         break;
      case "MOAC":
         host = "moac.altpool.pro";
         break;
      case "Mano":
         host = "mano.altpool.pro";
         break;
      case "Pirl":
         host = "pirl.altpool.pro";
         break;
      case "Ubiq":
         host = "ubq.altpool.pro";
         break;
      case "MUSIC":
         host = "music.altpool.pro";
         break;
      case "Music":
         host = "music.altpool.pro";
         break;
      case "Zcash":
         host = "zec.altpool.pro";
         break;
      case "Expanse":
         host = "exp.altpool.pro";
         break;
      case "ZClassic":
         host = "zcl.altpool.pro";
         break;
      case "GINcoin":
         host = "gin.altpool.pro";
         break;
      case "Musicoin":
         host = "music.altpool.pro";
         break;
      case "MANOcoin":
         host = "mano.altpool.pro";
         break;
      case "Metaverse":
         host = "etp.altpool.pro";
         break;
      case "BitcoinZ":
         host = "btcz.altpool.pro";
         break;
      case "ZelCash":
         host = "zel.altpool.pro";
         break;
      default:
         // Unmatched names return a fixed https root with no solo prefix, whatever the payment
         // option.
         return "https://altpool.pro";
      }

      return domain + host;
   }
}
