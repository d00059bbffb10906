package app.stock2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.q_2
import com.lordeRel.android.activity.MainActivity

open class BaseFragment   : q_2() {
    var activity: Activity? = null
    /**
     * Keeps the context as an Activity. A context that is not an Activity throws
     * ClassCastException.
     */
    final override fun G(context: Context) {
        super.G(context)
        activity = context as Activity
    }

    /**
     * Takes the title from the "title" argument. It throws IllegalStateException when a title bar
     * exists but no arguments were set.
     */
    override fun R(view: View, bundle: Bundle?) {
        val titleBar = (activity as MainActivity).titleBar()
        if (titleBar != null) {
            val arguments = v ?: throw IllegalStateException(
                "Fragment $this does not have any arguments."
            )
            titleBar.setTitle(arguments.getString("title"))
        }

    }

}
