// Stand-in for the Xiaomi mediation ad SDK (not served by any registry): a rewarded video's reward.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
