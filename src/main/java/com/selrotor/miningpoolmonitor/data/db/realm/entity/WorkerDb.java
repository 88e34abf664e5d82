/*
 * Stores one mining worker in Realm: its name, algorithm, current hashrate, valid share count and
 * last share value. Every constructor ends up in the five-argument one, which writes each field
 * through the realmSet$ accessors. The public getters and setters also go through
 * realmGet$/realmSet$, so Realm's generated proxy subclass can redirect them to the database when
 * the object is managed. convert() copies a live record into a plain Worker, and equality and
 * hashing depend on the name alone.
 */
package com.selrotor.miningpoolmonitor.data.db.realm.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.selrotor.miningpoolmonitor.data.entity.Worker;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_selrotor_miningpoolmonitor_data_db_realm_entity_WorkerDbRealmProxyInterface;

public class WorkerDb extends RealmObject implements com_selrotor_miningpoolmonitor_data_db_realm_entity_WorkerDbRealmProxyInterface {
   public static final WorkerDb.Companion Companion = new WorkerDb.Companion((DefaultConstructorMarker)null);
   public static final String DB_NAME = "Worker";
   private String name;
   private String algo;
   private float currentHashrate;
   private long validShares;
   private long lastShare;

   /**
    * Realm needs this no-argument constructor. It fills the fields with placeholders: empty name
    * and algo, and -1 for hashrate, validShares and lastShare. The mask constructor uses 0.0F for
    * a defaulted hashrate instead.
    */
   public WorkerDb() {
      this("", "", -1.0F, -1L, -1L);
      // When this instance is a Realm proxy, it is bound to its Realm context here, before callers
      // touch any field.
      if (this instanceof RealmObjectProxy) {
         ((RealmObjectProxy)this).realm$injectObjectContext();
      }

   }

   /**
    * Stores algo as an empty string and passes the other values through unchanged.
    */
   public WorkerDb(String name, float currentHashrate, long validShares, long lastShare) {
      this(name, "", currentHashrate, validShares, lastShare);
      Intrinsics.checkNotNullParameter(name, "name");
      if (this instanceof RealmObjectProxy) {
         ((RealmObjectProxy)this).realm$injectObjectContext();
      }

   }

   /**
    * name must be non-null, or the check throws before any field is written. algo is not checked,
    * so it can hold null.
    */
   public WorkerDb(String name, String algo, float currentHashrate, long validShares, long lastShare) {
      super();
      Intrinsics.checkNotNullParameter(name, "name");
      if (this instanceof RealmObjectProxy) {
         ((RealmObjectProxy)this).realm$injectObjectContext();
      }

      // Writes go through realmSet$ rather than the fields, so a managed proxy stores them in the
      // database.
      this.realmSet$name(name);
      this.realmSet$algo(algo);
      this.realmSet$currentHashrate(currentHashrate);
      this.realmSet$validShares(validShares);
      this.realmSet$lastShare(lastShare);
   }

   // Default-arguments constructor: each set bit in mask selects the default value for that parameter.
   public WorkerDb(String name, String algo, float currentHashrate, long validShares, long lastShare, int mask, DefaultConstructorMarker marker) {
      // Bit 1 (name) is never tested, so a name is always required. For example, mask 2|8 = 10
      // gives algo "" and validShares -1, and keeps the passed hashrate and lastShare.
      this(name, (mask & 2) != 0 ? "" : algo, (mask & 4) != 0 ? 0.0F : currentHashrate, (mask & 8) != 0 ? -1L : validShares, (mask & 16) != 0 ? -1L : lastShare);
      if (this instanceof RealmObjectProxy) {
         ((RealmObjectProxy)this).realm$injectObjectContext();
      }

   }

   public final String getAlgo() {
      return this.realmGet$algo();
   }

   /**
    * No null check here, unlike setName.
    */
   public final void setAlgo(String algo) {
      this.realmSet$algo(algo);
   }

   public final float getCurrentHashrate() {
      return this.realmGet$currentHashrate();
   }

   public final void setCurrentHashrate(float currentHashrate) {
      this.realmSet$currentHashrate(currentHashrate);
   }

   public final long getLastShare() {
      return this.realmGet$lastShare();
   }

   public final void setLastShare(long lastShare) {
      this.realmSet$lastShare(lastShare);
   }

   public final String getName() {
      return this.realmGet$name();
   }

   public final void setName(String name) {
      Intrinsics.checkNotNullParameter(name, "<set-?>");
      this.realmSet$name(name);
   }

   public final long getValidShares() {
      return this.realmGet$validShares();
   }

   public final void setValidShares(long validShares) {
      this.realmSet$validShares(validShares);
   }

   public Worker convert() {
      // Returns null when isValid() is false, such as after the managed object is deleted or its
      // Realm is closed. Otherwise it copies all five fields into a new Worker.
      return !this.isValid() ? null : new Worker(this.realmGet$name(), this.realmGet$algo(), this.realmGet$currentHashrate(), this.realmGet$validShares(), this.realmGet$lastShare());
   }

   @Override
   public int hashCode() {
      // name is dereferenced directly and is the only field hashed, matching equals().
      int nameHash = this.realmGet$name().hashCode();
      return nameHash;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof WorkerDb)) {
         return false;
      } else {
         // Only the name is compared. Two workers both named "rig1" but with different hashrates
         // are equal. A proxy and an unmanaged instance can also be equal, because the instanceof
         // test accepts subclasses.
         return Intrinsics.areEqual(this.realmGet$name(), ((WorkerDb)other).realmGet$name());
      }
   }

   /**
    * These plain-field accessors serve unmanaged instances. A managed proxy overrides them to read
    * from Realm.
    */
   @Override
   public String realmGet$algo() {
      return this.algo;
   }

   @Override
   public float realmGet$currentHashrate() {
      return this.currentHashrate;
   }

   @Override
   public long realmGet$lastShare() {
      return this.lastShare;
   }

   @Override
   public String realmGet$name() {
      return this.name;
   }

   @Override
   public long realmGet$validShares() {
      return this.validShares;
   }

   public void realmSet$algo(String algo) {
      this.algo = algo;
   }

   public void realmSet$currentHashrate(float currentHashrate) {
      this.currentHashrate = currentHashrate;
   }

   public void realmSet$lastShare(long lastShare) {
      this.lastShare = lastShare;
   }

   public void realmSet$name(String name) {
      this.name = name;
   }

   public void realmSet$validShares(long validShares) {
      this.validShares = validShares;
   }

   /**
    * Holds no members. It exists only as the static Companion instance.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
