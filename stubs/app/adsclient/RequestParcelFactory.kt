// Stand-in for the ad SDK's request parcel factory.
package app.adsclient

import android.content.Context

object RequestParcelFactory {
    @JvmStatic
    fun create(context: Context, request: AdRequestData): Any = request
}
