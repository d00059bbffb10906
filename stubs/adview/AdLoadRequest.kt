// Stand-in for the ad SDK's banner ad request.
package adview

import ads.AdConfig

class AdLoadRequest(val config: AdConfig)
