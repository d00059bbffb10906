/*
 * Supplies the options menu for five calculator screens and picks the menu layout and item
 * behaviour from the integer kind passed with the owning fragment. onCreateMenu inflates the
 * layout for that kind, and for kind 3 it shows or hides one item based on the fragment's state.
 * onMenuItemSelected then sends each tapped item id to the branch for the same kind. Each branch
 * casts owner to one fixed fragment class, so kind and owner must match or the cast throws. A
 * matched item opens a dialog on the host MainActivity, pushes a new fragment, or hands off to
 * UiUtils.
 */
package app.stock2

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import com.lordeRel.android.activity.MainActivity
import app.prefs.Preferences
import app.ui.UiUtils

/**
 * Kind 0 pairs with ShareCalculatorFragment, 1 with RecoverLossFragment, 2 with ProfitFragment and
 * 3 with StockCalculatorFragment; any other value, including negatives, pairs with
 * StockAverageFragment.
 */
class MenuActionHandler(
    val owner: BaseFragment,
    val kind: Int
) : MenuProvider {
    /**
     * Returns true only after a dialog has been shown. For the UiUtils item, the history item and
     * unknown ids it returns false, so the platform keeps dispatching the item.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val itemId = item.itemId
                val fragment = this.owner as ShareCalculatorFragment
                if (itemId == 2131296765) {
                    val host = fragment.activity as MainActivity
                    val fm = host.supportFragmentManager
                    val activity = fragment.activity as MainActivity
                    // Each branch passes its own integer code (2, 4, 5, 6 or 8), together with its
                    // fragment, to the callback that the dialog reports to.
                    val settingsCallback = FragmentCallback(fragment, 2)
                    val settings = SettingsFragment()
                    // The dialog gets both the host activity and the callback before show is
                    // called, so it is fully wired before it becomes visible.
                    settings.ctx = activity
                    settings.listener = settingsCallback
                    settings.show(fm!!, "Settings")
                    return true
                } else if (itemId == 2131296401) {
                    val hostActivity = fragment.activity!!
                    // UiUtils handles this item, but control still falls through to return false.
                    UiUtils.onCommonMenuItem(hostActivity)
                }
                return false
            }
            1 -> {
                val itemId2 = item.itemId
                val fragment2 = this.owner as RecoverLossFragment
                if (itemId2 == 2131296765) {
                    val host2 = fragment2.activity as MainActivity
                    val fm2 = host2.supportFragmentManager
                    val activity2 = fragment2.activity as MainActivity
                    val settingsCallback2 = FragmentCallback(fragment2, 4)
                    val settings2 = SettingsFragment()
                    settings2.ctx = activity2
                    settings2.listener = settingsCallback2
                    settings2.show(fm2!!, "Settings")
                    return true
                } else if (itemId2 == 2131296401) {
                    val hostActivity2 = fragment2.activity!!
                    UiUtils.onCommonMenuItem(hostActivity2)
                }
                return false
            }
            2 -> {
                val itemId3 = item.itemId
                val fragment3 = this.owner as ProfitFragment
                if (itemId3 == 2131296765) {
                    val host3 = fragment3.activity as MainActivity
                    val fm3 = host3.supportFragmentManager
                    val activity3 = fragment3.activity as MainActivity
                    val settingsCallback3 = FragmentCallback(fragment3, 5)
                    val settings3 = SettingsFragment()
                    settings3.ctx = activity3
                    settings3.listener = settingsCallback3
                    settings3.show(fm3!!, "Settings")
                    return true
                } else if (itemId3 == 2131296401) {
                    val hostActivity3 = fragment3.activity!!
                    UiUtils.onCommonMenuItem(hostActivity3)
                }
                return false
            }
            3 -> {
                val itemId4 = item.itemId
                val fragment4 = this.owner as StockCalculatorFragment
                if (itemId4 == 2131296765) {
                    val host4 = fragment4.activity as MainActivity
                    val fm4 = host4.supportFragmentManager
                    val activity4 = fragment4.activity as MainActivity
                    val settingsCallback4 = FragmentCallback(fragment4, 6)
                    val settings4 = SettingsFragment()
                    settings4.ctx = activity4
                    settings4.listener = settingsCallback4
                    settings4.show(fm4!!, "Settings")
                    return true
                } else if (itemId4 == 2131296339) {
                    val host5 = fragment4.activity!! as MainActivity
                    val builder = AlertDialog.Builder(host5)
                    // The stored row count is shifted down by two to give the list index. A
                    // stockLine of 5 preselects index 3, and a stockLine of 2 preselects the first
                    // option.
                    val s = Preferences.getInstance().stockLine - 2
                    // The listener receives code 3 and this fragment. The last branch builds the
                    // same dialog with code 4.
                    val listener = DialogClickListener(3, fragment4)
                    builder.setSingleChoiceItems(fragment4.quantityOptions, s, listener)
                    builder.setNegativeButton(fragment4.getString(R.string.dialog_cancel), null)
                    builder.setTitle(fragment4.getString(R.string.row_picker_title))
                    val created = builder.create()
                    // The dialog is stored on the fragment before it is shown, so the fragment
                    // holds a reference to it, and show is called through that field.
                    fragment4.dialogHost = created
                    created.setCanceledOnTouchOutside(true)
                    fragment4.dialogHost?.show()
                    return true
                } else if (itemId4 == 2131296529) {
                    val hostActivity4 = fragment4.activity!!
                    // The keyboard is hidden before the new screen is pushed. When nothing has
                    // focus, a fresh View is used only to supply a window token.
                    val systemService = hostActivity4.getSystemService("input_method")
                    val host6 = systemService as InputMethodManager
                    val it = hostActivity4.currentFocus
                    host6.hideSoftInputFromWindow((it ?: View(hostActivity4)).windowToken, 0)
                    val host7 = fragment4.activity as MainActivity
                    val f = StockHistoryFragment()
                    // enable the fragment's options menu
                    if (!f.hasOptionsMenu()) {
                        f.setHasOptionsMenu(true)
                        // f was just constructed and is not yet added here, so on this path only
                        // the flag is set and the invalidate call is skipped.
                        if (f.isAdded && !f.isHidden) {
                            f.requireActivity().invalidateOptionsMenu()
                        }
                    }
                    val bundle = Bundle()
                    bundle.putString("title", "")
                    f.arguments = bundle
                    // Unlike the dialog items, this branch returns false after handing the
                    // fragment to the activity.
                    host7.showFragment(f)
                } else if (itemId4 == 2131296401) {
                    val hostActivity5 = fragment4.activity!!
                    UiUtils.onCommonMenuItem(hostActivity5)
                }
                return false
            }
            else -> {
                val itemId5 = item.itemId
                val fragment5 = this.owner as StockAverageFragment
                if (itemId5 == 2131296765) {
                    val host8 = fragment5.activity as MainActivity
                    val fm5 = host8.supportFragmentManager
                    val activity5 = fragment5.activity as MainActivity
                    val settingsCallback5 = FragmentCallback(fragment5, 8)
                    val settings5 = SettingsFragment()
                    settings5.ctx = activity5
                    settings5.listener = settingsCallback5
                    settings5.show(fm5!!, "Settings")
                    return true
                } else if (itemId5 == 2131296339) {
                    val hostActivity6 = fragment5.activity!!
                    val builder2 = AlertDialog.Builder(hostActivity6)
                    // Here the minus two is applied inside the call, which gives the same index as
                    // in kind 3: a stockLine of 4 checks index 2.
                    val s2 = Preferences.getInstance().stockLine
                    val listener2 = DialogClickListener(4, fragment5)
                    val params2 = builder2
                    params2.setSingleChoiceItems(fragment5.quantityOptions, s2 - 2, listener2)
                    params2.setNegativeButton(fragment5.getString(R.string.dialog_cancel), null)
                    params2.setTitle(fragment5.getString(R.string.row_picker_title))
                    val created2 = builder2.create()
                    fragment5.dialogHost = created2
                    created2.setCanceledOnTouchOutside(true)
                    fragment5.dialogHost?.show()
                    return true
                } else if (itemId5 == 2131296401) {
                    val hostActivity7 = fragment5.activity!!
                    UiUtils.onCommonMenuItem(hostActivity7)
                }
                return false
            }
        }
    }
    /**
     * Runs whenever the menu is built. Clearing first keeps items from an earlier inflation from
     * being duplicated in the branches that do it.
     */
    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        when (kind) {
            0 -> {
                menu.clear()
                inflater.inflate(2131623936, menu)
            }
            1 -> {
                inflater.inflate(2131623936, menu)
            }
            2 -> {
                menu.clear()
                inflater.inflate(2131623936, menu)
            }
            3 -> {
                menu.clear()
                inflater.inflate(2131623938, menu)
                val fragment = this.owner as StockCalculatorFragment
                val isFirstLoad: Boolean = fragment.isFirstLoad
                // The visibility of the item that opens StockHistoryFragment in onMenuItemSelected
                // follows the fragment's isFirstLoad flag, which is read each time the menu is
                // created.
                menu.findItem(2131296529).isVisible = isFirstLoad
            }
            else -> {
                menu.clear()
                // Kinds outside 0 to 3 get their own layout, matching the StockAverageFragment
                // branch in onMenuItemSelected that handles its item ids.
                inflater.inflate(2131623937, menu)
            }
        }
    }
}
