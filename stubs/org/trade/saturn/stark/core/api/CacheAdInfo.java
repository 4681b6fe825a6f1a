package org.trade.saturn.stark.core.api;

/**
 * Stand-in for the interstitial ad SDK's information on a shown ad, not the real ad service. The
 * callers read nothing from it.
 */
public class CacheAdInfo {
}
