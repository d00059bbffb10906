// Stand-in for a service host that only code no job reaches (PackageHelper) calls; it holds no logger.
package app.service

import android.content.Context

class ServiceHost {
    val logger: HostLogger? = null

    companion object {
        fun getInstance(context: Context, a: Any?, b: Any?): ServiceHost = ServiceHost()

        fun checkComponent(component: Any?) {
        }
    }
}
