// Stand-in for an obfuscated androidx.activity lifecycle observer (h); only code no job reaches (DispatchTask 4) adds it. Does nothing.
package androidx.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class h(val dispatcher: z_2, val activity: ComponentActivity) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }
}
