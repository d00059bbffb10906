// Stand-in for the ad SDK's native ad options (the no-argument form is the builder).
package app.nativeads

import app.ads.MediaSettings

class NativeAdSettings() {
    var mediaSettings: MediaSettings? = null

    constructor(builder: NativeAdSettings) : this() {
        mediaSettings = builder.mediaSettings
    }
}
