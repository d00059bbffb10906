/*
 * Hosts the app's fragments in one container, with a toolbar and a banner ad, and handles back
 * navigation among them. onCreate builds the views, shows HomePagerFragment as the first back
 * stack entry, may start a background LoadTask and registers BackPressCallback. showFragment and
 * handleBack keep the ad's visibility and the toolbar's up button in step with the fragment on
 * top, and rateFlag carries state between back presses at the root.
 */
package com.lordeRel.android.activity

import androidx.core.content.ContextCompat as ColorResolver
import ads.AdConfig
import adview.AdLoadRequest
import app.compat.ViewUtils
import app.mainclick.BackPressCallback
import app.mainclick.ClickDispatcher
import app.mainclick.RateDialogListener
import app.prefs.Preferences
import app.stock2.AddStockFragment
import app.stock2.BaseFragment
import app.stock2.HomePagerFragment
import app.stock2.LoadTask
import app.stock2.SettingsFragment
import app.stock2.StockAverageFragment
import app.stock2.StockHistoryFragment
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import com.google.android.gms.ads.AdView
import com.lordeRel.android.R
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MainActivity : BaseActivity() {
	/**
	 * Set to true by the first back press at the root and reset by the second one. This class only
	 * ever assigns true or false, so the !! in handleBack holds.
	 */
	var rateFlag: Boolean? = false
	lateinit var toolbar : Toolbar
	lateinit var adView : AdView

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_fragement)
		this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
		toolbar = findViewById(R.id.toolbar)
		toolbar.setTitleTextColor(ColorResolver.getColor(this@MainActivity,R.color.text_primary))
		toolbar.setLogo(R.drawable.ic_logo_no_background)
		setSupportActionBar(toolbar)

		val adRequest = AdConfig(23)
		adView = findViewById(R.id.adView_main)
		adView.load(AdLoadRequest(adRequest))
		// The home fragment goes through showFragment, so it becomes back stack entry one, and
		// handleBack relies on that entry.
		var fargment : BaseFragment= HomePagerFragment()
		val bundle = Bundle()
		bundle.putString("title","")
		fargment.arguments=bundle
		showFragment(fargment)

		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
		// Any exception here is ignored, so a failure only skips the load and the activity still
		// starts.
		try {
			val prefs = Preferences.getInstance()
			val mMuseums : ArrayList<*>? =prefs.countryList
			// Nothing stored yet: load the data in the background
			if(mMuseums==null|| mMuseums.isEmpty()) {
				val fixedThreadPool: ExecutorService = Executors.newFixedThreadPool(2)
				fixedThreadPool.submit(LoadTask(fixedThreadPool, 1))
			}
		} catch (e: Exception) {
		}

		val callback: OnBackPressedCallback = BackPressCallback(this)
		onBackPressedDispatcher
			.addCallback(
				this,
				callback
			)
	}

	companion object{
		val startIndex=0
	}
	
	fun handleBack(){
		val manager : FragmentManager =supportFragmentManager
		// A count above one means something was pushed over the home fragment. At one entry a pop
		// would empty the container, so the root branch below runs instead.
		if (manager.backStackEntryCount > 1) {
			val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
			// showFragment hides the ad for SettingsFragment, so any pop shows it again.
			if(!adView.isShown)
				ViewUtils.show(adView)
			if(fragment is  StockHistoryFragment){
				val d=supportFragmentManager.backStackEntryCount
				// With Home, AddStock and StockHistory on the stack (count 3), the inclusive pop
				// to the AddStockFragment name removes both and returns to Home. Other counts pop
				// only the history screen.
				if(d==3){
					supportFragmentManager.popBackStack(AddStockFragment::class.java.name,FragmentManager.POP_BACK_STACK_INCLUSIVE)
				}else{
					supportFragmentManager.popBackStack()
				}
			}else{
				supportFragmentManager.popBackStack()
			}
			// fragment was on top before the pop, so leaving StockAverageFragment keeps the up
			// button and the current logo.
			if(fragment is  StockAverageFragment)
				return
			else{
				supportActionBar?.setDisplayHomeAsUpEnabled(false)
				supportActionBar?.setDisplayShowHomeEnabled(false)
			}
			toolbar.setLogo(R.drawable.ic_logo_no_background)
		} else {
			// The first back press only shows a hint, the second one asks for a rating or closes
			if (rateFlag!!) {
				rateFlag = false
				// Once "Rate" is true in the prefs, the dialog is skipped and the second press
				// closes the activity.
				if(!Preferences.getInstance().prefs.getBoolean("Rate",false)) {
					val builder = AlertDialogBuilder(this@MainActivity)
					builder.setTitle(getString(2131820833))
					builder.setPositiveButton(
						getString(R.string.never),
						RateDialogListener(this, 0)
					)
					builder.setNeutralButton(
						getString(2131820834),
						RateDialogListener(this, 1)
					)
					builder.setNegativeButton(
						getString(R.string.later),
						RateDialogListener(this, 2)
					)
					val dialog = builder.create()
					// The buttons pass listener codes 0, 1 and 2, and a tap outside the dialog
					// cannot dismiss it.
					dialog.setCanceledOnTouchOutside(false)
					dialog.show()
				}else{
					this.finish()
				}
			} else {
				Toast.makeText(this, getString(2131820629), Toast.LENGTH_SHORT).show()
				rateFlag = true
			}
		}
	}
	
	fun showFragment(fragment: BaseFragment){
		// Begin the transaction
		val backStateName: String = fragment.javaClass.name
		val manager : FragmentManager =supportFragmentManager
		var ft = manager.beginTransaction()
		val fragmentExists: Boolean = manager.findFragmentByTag(backStateName) != null
		if(fragmentExists){
			// An existing instance is reached by popping back to its entry (flags 0 keeps that
			// entry), so this method never adds a second entry for the same class. In that case
			// the passed fragment goes unused.
			manager.popBackStack(backStateName, 0)
		}else{
			ft.replace(R.id.fragment_container,fragment,backStateName)
			ft.addToBackStack(backStateName)
			ft.commit()
		}
		val b=backStateName==SettingsFragment::class.java.name
		if(b){
			ViewUtils.hide(adView);
		}
		
		if (backStateName == AddStockFragment::class.java.name 
				|| backStateName == StockHistoryFragment::class.java.name) {
			supportActionBar?.setDisplayHomeAsUpEnabled(true)
			supportActionBar?.setDisplayShowHomeEnabled(true)
			toolbar.setNavigationOnClickListener(ClickDispatcher(0,this@MainActivity,this@MainActivity))
			supportActionBar!!.setDisplayHomeAsUpEnabled(true)
			toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24px)
		}
	}
}
