/*
 * Stand-in for the AppLovin MAX SDK's reward (an ad service, not reachable here). The app reads
 * nothing from it.
 */
package com.applovin.mediation;

public class MaxReward {
}
