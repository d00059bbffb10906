// Stand-in for the ad SDK's NativeAd base type.
package app.nativeads

open class NativeAdItem
