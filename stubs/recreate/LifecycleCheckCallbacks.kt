// Stand-in for the lifecycle callbacks registered while recreating; only code no job reaches (TaskRunner 3) makes it. Does nothing.
package recreate

import android.app.Activity
import android.app.Application
import android.os.Bundle

class LifecycleCheckCallbacks(val activity: Activity) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
