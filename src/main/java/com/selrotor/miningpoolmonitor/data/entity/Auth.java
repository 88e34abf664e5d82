/*
 * Holds one authentication result: update time, auth id, wallet id, email, token and a status
 * flag. The four string fields are null-checked both in the constructor and in copy, so they are
 * never null once set. The class has no setters, so a change means building a new instance with
 * copy or copy$default. Equality and hashing cover all six fields.
 */
package com.selrotor.miningpoolmonitor.data.entity;

import kotlin.jvm.internal.Intrinsics;

public final class Auth {
   private long updateTime;
   private String authId;
   private String walletId;
   private String email;
   private String token;
   private boolean status;

   /**
    * The parameter id is stored in authId, and toString labels it "id".
    */
   public Auth(long updateTime, String id, String walletId, String email, String token, boolean status) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(walletId, "walletId");
      Intrinsics.checkNotNullParameter(email, "email");
      Intrinsics.checkNotNullParameter(token, "token");
      this.updateTime = updateTime;
      this.authId = id;
      this.walletId = walletId;
      this.email = email;
      this.token = token;
      this.status = status;
   }

   public final long getUpdateTime() {
      return this.updateTime;
   }

   public final String getWalletId() {
      return this.walletId;
   }

   public final String getEmail() {
      return this.email;
   }

   public final String getToken() {
      return this.token;
   }

   public final String getAuthId() {
      return this.authId;
   }

   public final boolean getStatus() {
      return this.status;
   }

   /**
    * Builds a new instance and repeats the constructor's null checks. The receiver's own fields
    * are not read.
    */
   public final Auth copy(long updateTime, String id, String walletId, String email, String token, boolean status) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(walletId, "walletId");
      Intrinsics.checkNotNullParameter(email, "email");
      Intrinsics.checkNotNullParameter(token, "token");
      return new Auth(updateTime, id, walletId, email, token, status);
   }

   // Default-arguments copy: each set bit in mask keeps the value from the given instance.
   public static Auth copy$default(Auth auth, long updateTime, String id, String walletId, String email, String token, boolean status, int mask, Object marker) {
      // For example, mask 1|16 = 17 takes updateTime and token from auth, and the rest from the
      // arguments.
      if ((mask & 1) != 0) {
         updateTime = auth.updateTime;
      }

      if ((mask & 2) != 0) {
         id = auth.authId;
      }

      if ((mask & 4) != 0) {
         walletId = auth.walletId;
      }

      if ((mask & 8) != 0) {
         email = auth.email;
      }

      if ((mask & 16) != 0) {
         token = auth.token;
      }

      if ((mask & 32) != 0) {
         status = auth.status;
      }

      // Calling auth.copy means any caller-supplied string that was not masked still goes through
      // the null checks.
      return auth.copy(updateTime, id, walletId, email, token, status);
   }

   @Override
   public String toString() {
      return "Auth(updateTime=" + this.updateTime + ", id=" + this.authId + ", walletId=" + this.walletId + ", email=" + this.email + ", token=" + this.token + ", status=" + this.status + ')';
   }

   @Override
   public int hashCode() {
      int result = Long.hashCode(this.updateTime);
      // Folds the fields with multiplier 31 in declaration order, starting from the updateTime
      // hash. The final *31 leaves room for status.
      int hash = ((((result * 31 + this.authId.hashCode()) * 31 + this.walletId.hashCode()) * 31 + this.email.hashCode()) * 31 + this.token.hashCode()) * 31;
      boolean statusValue = this.status;
      boolean statusFlag = statusValue;
      if (statusValue) {
         statusFlag = true;
      }

      // status adds 1 when true and 0 when false.
      return hash + (statusFlag ? 1 : 0);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Auth)) {
         return false;
      } else {
         Auth auth = (Auth)other;
         // The primitive updateTime is compared first. The strings then use null-aware equality,
         // in the same order as hashCode.
         if (this.updateTime != auth.updateTime) {
            return false;
         } else if (!Intrinsics.areEqual(this.authId, auth.authId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.walletId, auth.walletId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.email, auth.email)) {
            return false;
         } else if (!Intrinsics.areEqual(this.token, auth.token)) {
            return false;
         } else {
            return this.status == auth.status;
         }
      }
   }
}
