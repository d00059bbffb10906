// Stand-in for the ad SDK's settings service.
package app.adsclient

class AdsSettingsService {
    fun setInitCallback(callback: Any) {}
    fun setAdapterCreator(creator: Any) {}
}
