// Stand-in for Google Mobile Ads' legacy rewarded video.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
