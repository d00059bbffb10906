/*
 * Base for fragments that need their hosting Activity. onAttach keeps it in mActivity, and
 * onViewCreated sets the action bar title from the "title" argument. That step throws when
 * arguments are missing, but only if the action bar exists.
 */
package app.stock2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.lordeRel.android.activity.MainActivity

open class BaseFragment   : Fragment() {
    var mActivity: Activity? = null
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as Activity
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val titleBar = (mActivity as MainActivity).supportActionBar
        if (titleBar != null) {
            val arguments = this.arguments ?: throw IllegalStateException(
                "Fragment $this does not have any arguments."
            )
            titleBar.setTitle(arguments.getString("title"))
        }

    }

}
