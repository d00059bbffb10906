// Stand-in for the ad SDK's ad request configuration.
package ads

class AdConfig(val kind: Int)
