/*
 * Stand-in for the AppLovin MAX SDK's configuration (an ad service, not reachable here). The app
 * reads nothing from it.
 */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
