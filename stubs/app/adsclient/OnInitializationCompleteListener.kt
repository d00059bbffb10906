// Stand-in for the ad SDK's OnInitializationCompleteListener.
package app.adsclient

interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: Any?)
}
