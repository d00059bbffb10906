// Stand-in for the ad SDK's video options (and their builder).
package app.ads

class MediaSettingsBuilder(val kind: Int) {
    var startMuted = true
}

class MediaSettings(builder: MediaSettingsBuilder) {
    val startMuted = builder.startMuted
}
