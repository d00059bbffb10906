/*
 * Computes the profit or loss of a stock trade from a share count, a buy price, a sell price or a
 * target percentage, and buy and sell commissions, then shows the totals in titled result rows.
 * onViewCreated wires the listeners, restores saved commissions and commission modes from
 * preferences, and lays out the sell side according to the swipeProfitSell preference. Clicks
 * reach onClick, which snapshots the fields with readInputs before calculate validates them
 * through validateAll and fills the result rows. The text snapshots and the two mode strings are
 * shared state, so readInputs must run before validateAll or calculate reads them.
 */
package app.stock2

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.DigitsKeyListener
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView

import app.binding.ButtonBarBinding
import com.google.android.material.button.MaterialButton
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.ui.UiUtils.clearText
import app.ui.UiUtils.currencySymbol
import app.ui.UiUtils.setMaxLength
import app.ui.UiUtils.showMessage
import app.ui.UiUtils.getInputText as textValue
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.forms.RadioFormBinding
import app.forms.TitledRowBinding
import app.format.FormatUtils.formatAmount
import app.prefs.DecimalTextWatcher
import app.prefs.EditorActionListener
import app.prefs.Preferences.getInstance as getPreferences
import app.compat.hide
import app.compat.show
import com.lordeRel.android.R
import com.lordeRel.android.activity.MainActivity

import java.text.DecimalFormat
import java.util.Currency
import java.util.Locale

/**
 * Handles the four commission-mode radio buttons itself through onClick. The header buttons,
 * labels and switch get separate listener objects that receive this fragment.
 */
class ProfitFragment : BaseFragment(), View.OnClickListener {
    lateinit var binding: RadioFormBinding

    /**
     * Either "Percentage" or "Price". It decides in calculate whether the sell commission is a
     * percent of the sell price or a flat amount, and it is saved through setSellPercentagePrice
     * whenever it changes.
     */
    var sellMode = "Percentage"
    /**
     * Same two values as sellMode, applied to the buy commission.
     */
    var buyMode = "Percentage"


    /**
     * Raw text snapshots written by readInputs. They stay unset until the first readInputs call,
     * which onViewCreated makes at its end.
     */
    lateinit var numShareVal: String
    lateinit var purchasePriceVal: String
    lateinit var sellPriceVal: String
    lateinit var buyCommissionVal: String
    lateinit var sellCommissionVal: String
    lateinit var profitPerVal: String


    var initialized = true

    /**
     * Checked item of the swipe dialog: 0 when the sell side takes a profit percentage, 1 when it
     * takes a sell price, as set by updateProfitLayout.
     */
    var swipeIndex:Int=0
    lateinit var swipeList:Array<String>
    lateinit var dialog: AlertDialog

    val backPressCallback = MenuActionHandler(this, 2)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = RadioFormBinding.inflate(inflater, container)
        return binding.rootView as LinearLayout
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

       (mActivity as MainActivity).supportActionBar?.setTitle(getString(R.string.profit_calculator))
        // Loaded here so showSwipeDialog has its items before any click can open it.
        swipeList = resources.getStringArray(R.array.swipeProfitCalculator)

        (binding.quantity as TitledRowBinding).container.hide()
        (binding.footer as TitledRowBinding).container.hide()
        ((binding.header as ButtonBarBinding).actionButton as MaterialButton).setOnClickListener(
            SheetClickListener(this, 0))
        ((binding.header as ButtonBarBinding).secondView as MaterialButton).setOnClickListener(
            SheetClickListener(this, 1)
        )

        (binding.priority as TitledRowBinding).title.text= getString(R.string.buyPrice)
        (binding.caption as TitledRowBinding).title.text= getString(R.string.sellPrice)
        (binding.footer as TitledRowBinding).title.text= getString(R.string.profit)
        (binding.quantity as TitledRowBinding).title.text= getString(R.string.loss)
        (binding.footer as TitledRowBinding).subtitle.setTextColor(ContextCompat.getColor(mActivity!!, R.color.green))
        (binding.quantity as TitledRowBinding).subtitle.setTextColor(ContextCompat.getColor(mActivity!!, R.color.red))

        (binding.height as RadioButton).setOnClickListener(this)
        (binding.index as RadioButton).setOnClickListener(this)
        (binding.payload as RadioButton).setOnClickListener(this)
        (binding.payloadType as RadioButton).setOnClickListener(this)
        (binding.switchValue as Switch) .setOnCheckedChangeListener(
            ToggleCheckedListener(this, binding)
        )
        (binding.stockLabel as TextView).setOnClickListener(
            SheetClickListener(this, 2)
        )
        (binding.threshold as TextView).setOnClickListener(
            SheetClickListener(this, 3)
        )
        // The share, buy price and sell price fields allow 20 characters, while the two commission
        // fields allow only 5.
        setMaxLength(binding.leftInput as EditText,20)
        setMaxLength(binding.middleInput as EditText,20)
        setMaxLength(binding.sustain as EditText,20)
        setMaxLength(binding.amount as EditText,5)
        setMaxLength(binding.discount as EditText,5)
        (binding.discount as EditText) .setOnEditorActionListener(
            EditorActionListener(
                (binding.header as ButtonBarBinding).actionButton as MaterialButton
            )
        )
        // "DEFAULT" is the value meaning no saved commission, so a commission saved by an earlier
        // calculate is refilled only when one exists.
        if (getPreferences().commission != "DEFAULT") {
            (binding.amount as EditText).setText(getPreferences().commission)
            Log.d("stockviewpager", getPreferences().commission)

        }
        if (getPreferences().sellCommission != "DEFAULT") {
            (binding.discount as EditText).setText(getPreferences().sellCommission)
            Log.d("stockviewpager", getPreferences().sellCommission)

        }
        // Any stored value other than "Percentage", including a missing key, selects the
        // flat-price mode.
        if (getPreferences().prefs.getString("Sellpercantageprice", "DEFAULT") .toString()== "Percentage") {
            (binding.height as RadioButton).isChecked = true
            sellMode = "Percentage"
        } else {
            (binding.index as RadioButton).isChecked = true
            sellMode = "Price"
        }
        // Writes the resolved mode back, so a missing preference is stored as "Price" from now on.
        getPreferences().setSellPercentagePrice(sellMode)
        if (getPreferences().prefs.getString("Buypercantageprice", "DEFAULT") .toString()== "Percentage") {
            (binding.payload as RadioButton).isChecked = true
            buyMode = "Percentage"
        } else {
            (binding.payloadType as RadioButton).isChecked = true
            buyMode = "Price"
        }
        getPreferences().setBuyPercentagePrice(buyMode)
        updateCurrencyLabels()
        // In comma-fraction mode, the buy price and percentage fields accept only digits, commas
        // and dots, and their text passes through a DecimalTextWatcher that wraps the shared
        // listener.
        val lil = DigitsKeyListener.getInstance("0123456789,.")
        // One watcher instance is shared by the share, buy price and percentage fields.
        val listener = CurrentLossWatcher(binding,this,1)
        if (getPreferences().isCommaFraction) {
            (binding.thresholdInput as EditText).keyListener = lil
            (binding.thresholdInput as EditText).addTextChangedListener(DecimalTextWatcher(binding.thresholdInput as EditText,listener))
            (binding.middleInput as EditText).keyListener = lil
            (binding.middleInput as EditText).addTextChangedListener(
                DecimalTextWatcher(
                    binding.middleInput as EditText,
                    listener
                )
            )
        } else {
            (binding.thresholdInput as EditText).addTextChangedListener(listener)
            (binding.middleInput as EditText).addTextChangedListener(listener)
        }
        (binding.leftInput as EditText).addTextChangedListener(listener)


        // Sets up the sell side before the first snapshot, so readInputs reads the cleared field
        // of the active mode.
        updateProfitLayout()
       readInputs()
        val activity = (mActivity as MainActivity)
        // Removing first keeps the provider from being registered twice when the view is
        // recreated. Tying it to viewLifecycleOwner at RESUMED keeps it active only while this
        // view is resumed.
        activity.removeMenuProvider(backPressCallback)
        activity.addMenuProvider(backPressCallback, viewLifecycleOwner, androidx.lifecycle.Lifecycle.State.RESUMED)

    }
   public fun updateCurrencyLabels() {
        // A chosen country uses the app's currency symbol. Otherwise the symbol comes from the
        // default locale's currency, or is left out when that locale has no supported country.
        if (getPreferences().country != "DEFAULT") {
            (binding.payloadType as RadioButton).text =
               currencySymbol()
            (binding.index as RadioButton).text = currencySymbol()
        } else {
            (binding.payloadType as RadioButton).text = runCatching { Currency.getInstance(Locale.getDefault()).symbol }.getOrDefault("")
            (binding.index as RadioButton).text = runCatching { Currency.getInstance(Locale.getDefault()).symbol }.getOrDefault("")
        }
    }
     /**
      * Copies every input field into the text snapshots. An empty or non-numeric commission
      * becomes "0", so calculate can parse it and validateAll never rejects it. The other fields
      * are kept as typed and left for validateAll to check.
      */
     fun readInputs() {
          numShareVal =textValue(binding.leftInput as EditText)
        purchasePriceVal =textValue(binding.middleInput as EditText)
        sellPriceVal =
            textValue(binding.sustain as EditText)
        buyCommissionVal=
            textValue(binding.amount as EditText)
            sellCommissionVal =
                textValue(binding.discount as EditText)
        profitPerVal =textValue(binding.thresholdInput as EditText)
        if (buyCommissionVal.toDoubleOrNull() == null) {
            buyCommissionVal = "0"
        }
        if (sellCommissionVal.toDoubleOrNull() == null) {
            sellCommissionVal = "0"
        }
    }
    /**
     * Clears all inputs and result texts, then refills the saved commissions, so a reset keeps the
     * user's usual commissions. The result rows stay visible, the modes are not changed, and an
     * empty buy-total row later stops refreshSettings from recalculating.
     */
    fun restoreInputs() {
        clearText(binding.leftInput as EditText)
        clearText(binding.middleInput as EditText)
        clearText(binding.amount as EditText)
        clearText(binding.discount as EditText)
        clearText(binding.sustain as EditText)
        clearText(binding.thresholdInput as EditText)
        clearText((binding.quantity as TitledRowBinding).subtitle)
        clearText(
            (binding.priority as TitledRowBinding).subtitle
        )
        clearText((binding.caption as TitledRowBinding).subtitle)
        clearText(
            (binding.footer as TitledRowBinding).subtitle
        )
        if (getPreferences().commission != "DEFAULT") {
            (binding.amount  as EditText).setText(getPreferences().commission)
            Log.d("stockviewpager", getPreferences().commission)

        }
        if (getPreferences().sellCommission != "DEFAULT") {
            (binding.discount as EditText).setText(getPreferences().sellCommission)
            Log.d("stockviewpager", getPreferences().sellCommission)

        }
    }
     /**
      * Each call posts its own delayed task, so rapid calls each run once.
      */
     fun scheduleRefresh() {
        // Recomputes the sell price (TaskRunner 11) and calculates on the main thread about 100 ms later.
        Handler(Looper.getMainLooper()).postDelayed({
            app.ui2.TaskRunner(this, 11).run()
            }, 100)
    }

     /**
      * In percentage mode, the percentage box appears and gets focus, and the sell price field is
      * disabled and drawn at weight 0.6. In price mode, the box is hidden and the sell price field
      * is enabled at weight 0.5. In both modes, the input of the active mode is cleared.
      */
     fun updateProfitLayout() {
        if (getPreferences().prefs.getBoolean("swipeProfitSell", false)) {
            swipeIndex=0
            (binding.thresholdBox as LinearLayout).visibility = View.VISIBLE
            clearText(binding.thresholdInput as EditText)
            (binding.thresholdInput as EditText).requestFocus()

            (binding.sustain as EditText).isEnabled = false
            (binding.sustain as EditText).layoutParams = LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f
            )
        } else {
            swipeIndex=1
            (binding.sustain as EditText).isEnabled = true
            clearText(binding.sustain as EditText)
            (binding.thresholdBox as LinearLayout).visibility = View.GONE
            (binding.sustain as EditText).layoutParams = LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f
            )
        }
    }


    /**
     * Opens with swipeIndex checked, so the dialog shows the current layout, and the choice is
     * handled by DialogClickListener. The created dialog is kept in the dialog field.
     */
    fun showSwipeDialog(){
        val builder1 = AlertDialogBuilder((mActivity as MainActivity))
        builder1.setSingleChoiceItems(swipeList, swipeIndex, DialogClickListener(1, this))

        builder1.setTitle(getString(R.string.swipeRefresh))
        dialog =builder1.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()


    }

    // Shows the given message and focuses the field when the value is empty, no number or "0".
    fun checkEmpty(s: String?, Me: Int, textView: View): Boolean {
        // Returns true when the value counts as missing. A literal "0" or a lone "." counts as
        // missing too, but "0.0" does not.
        return if(s?.toDoubleOrNull() == null ||s== "0") {
            showMessage((mActivity as MainActivity),getString(Me))
            textView.requestFocus()
            true
        }
        else
        {
            false
        }
    }

    /**
     * Returns true when an input is missing, which means calculate must stop. The checks run in
     * field order and stop at the first failure, so only one message shows and focus lands on that
     * field. The sell side checks the percentage in swipe mode and the sell price otherwise.
     */
    fun validateAll():Boolean{
        if (checkEmpty(numShareVal,R.string.numberofShare,binding.leftInput as EditText))
        {
            return true
        }
        if (checkEmpty(purchasePriceVal,R.string.purchasePrice,binding.middleInput as EditText))
        {
            return true
        }
        if(getPreferences().prefs.getBoolean("swipeProfitSell", false)) {
            if (checkEmpty(profitPerVal,R.string.ProfitPercantage,binding.thresholdInput as EditText))
            {
               return true
            }
        }
        if (!getPreferences().prefs.getBoolean("swipeProfitSell", false)) {
            if (checkEmpty(sellPriceVal,R.string.sellprice,binding.sustain as EditText))
            {
                return true
            }
        }
        return false
    }

    /**
     * Percentage mode adds the percent to the unit price before multiplying by shares. Example: 10
     * shares bought at 50 with 2 percent gives (2*50/100+50)*10 = 510, and sold at 60 with 1
     * percent gives (60-0.6)*10 = 594. The profit is 84, or 100*84/510, shown as 16.47 percent. In
     * Price mode, flat commissions of 5 give 505 and 595.
     */
    fun calculate() {
        readInputs()

            if (validateAll())
                return
            var numberOfShare = 0.0
            var purchasePrice = 0.0
                var sellPrice = 0.0
            var buyCommision = 0.0
            var sellCommision = 0.0
            var buyPrice = 0.0
            var sellingPrice = 0.0
            numberOfShare =
                     numShareVal.toDouble()
            purchasePrice =
                         purchasePriceVal.toDouble()
            sellPrice =
                    sellPriceVal.toDouble()

            buyCommision = buyCommissionVal.toDouble()
           sellCommision =
                         sellCommissionVal.toDouble()


            // Commissions are saved only after validation passes, and the next onViewCreated and
            // restoreInputs reuse them.
            getPreferences().commission = buyCommissionVal
            getPreferences().sellCommission = sellCommissionVal


            // These totals remain when the commission is 0. A positive buy commission replaces the
            // buy total below, but a sell commission replaces the sell total only in Percentage
            // mode.
            buyPrice = numberOfShare * purchasePrice - buyCommision
            sellingPrice = numberOfShare * sellPrice - sellCommision
            if(buyCommision>0) {
                buyPrice = if (buyMode == "Percentage") {
                    (buyCommision * purchasePrice / 100 + purchasePrice) * numberOfShare
                } else {
                    purchasePrice * numberOfShare + buyCommision
                }
            }
        if(sellCommision>0 && sellMode == "Percentage") {
            sellingPrice = (sellPrice - sellPrice * sellCommision / 100) * numberOfShare
        }
            var profit = sellingPrice - buyPrice
            // The division is floating point, so a buy total of 0 gives an infinite or NaN
            // percentage instead of throwing.
            var profitPercantage = 100.0f * profit / buyPrice
            // The pattern keeps at most two decimals. Grouping follows the last interval of three
            // digits in the default locale, so 1234567.891 formats as 1,234,567.89 in a US locale.
            var decimalFormat = DecimalFormat("#,##,##0.##")
            var profitPer = decimalFormat.format(profitPercantage)
            // Every comma in the formatted text, whether a grouping or a decimal separator,
            // becomes a dot.
            if (getPreferences().isCommaFraction) {
                profitPer = profitPer.replace(",", ".")
            }
            // The loss is the profit with its sign flipped, so only one of the two rows shows a
            // non-negative amount.
            var loss =  (buyPrice -sellingPrice)
            var lossPercantage = 100.0f * loss / buyPrice
             decimalFormat = DecimalFormat("#,##,##0.##")
            var lossPer = decimalFormat.format(lossPercantage)
            if (getPreferences().isCommaFraction) {
                lossPer = lossPer.replace(",", ".")
            }
        // When the profit and the loss are both 0, the loss row is the one shown.
        if (profit > loss) {
            (binding.footer as TitledRowBinding).container.show ()
            (binding.quantity as TitledRowBinding).container.hide ()
        } else {
            (binding.footer as TitledRowBinding).container.hide ()
            (binding.quantity as TitledRowBinding).container
                .show ()
        }

            (binding.priority as TitledRowBinding).subtitle.text = formatAmount(buyPrice)
            (binding.caption as TitledRowBinding).subtitle.text =  formatAmount(sellingPrice)

            (binding.footer as TitledRowBinding).subtitle.text = formatAmount(profit )+ " (" + profitPer+"%"+ ")"
            (binding.quantity as TitledRowBinding).subtitle.text =   (formatAmount(loss)) + " (" + lossPer+"%"+")"
    }

    /**
     * A null view throws here. Mode buttons record and save the new mode, then recalculate only
     * when the share field has text, so switching modes on an empty form shows no message.
     */
    override fun onClick(view: View?) {
        readInputs()
        val id = view!!.id
        if (id == R.id.calculate_button) {
            calculate()
        } else if (id == R.id.reset_button) {
            restoreInputs()
        } else if (id == R.id.quality_1) {
            (binding.height as RadioButton).isChecked = true
            sellMode = "Percentage"
            getPreferences().setSellPercentagePrice(sellMode)
            // A fresh snapshot is taken after the mode changes, although onClick already read one
            // at entry.
            readInputs()
            if (numShareVal.isNotEmpty()) {
                calculate()
            }
        } else if (id == R.id.quality_2) {
            (binding.index as RadioButton).isChecked = true
            sellMode = "Price"
            getPreferences().setSellPercentagePrice(sellMode)
            readInputs()
            if (numShareVal.isNotEmpty()) {
                calculate()
            }
        } else if (id == R.id.button_1) {
            (binding.payload as RadioButton).isChecked = true
            buyMode="Percentage"
            getPreferences().setBuyPercentagePrice(buyMode)
            readInputs()
            if (numShareVal.isNotEmpty()) {
                calculate()
            }
        } else if (id == R.id.button_2) {
            (binding.payloadType as RadioButton).isChecked = true
            buyMode="Price"
            getPreferences().setBuyPercentagePrice(buyMode)
            readInputs()
            if (numShareVal.isNotEmpty()) {
                calculate()
            }
        }

        val currentActivity = mActivity!!
        val imm: InputMethodManager =currentActivity.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // With no focused view, the keyboard is hidden through a new unattached view, so the call
        // never dereferences null.
        imm.hideSoftInputFromWindow((currentActivity.currentFocus ?: View(currentActivity)).windowToken, 0)
    }

    /**
     * Settings closed (FragmentCallback kind 5): the price-mode buttons take the chosen currency, and results on
     * screen are shown again with the new settings.
     */
    fun refreshSettings() {
        updateCurrencyLabels()
        // A non-empty buy-total text means a result is on screen, so only then is it recalculated
        // with the new settings.
        if ((binding.priority as TitledRowBinding).subtitle.text.isNotEmpty()) {
            calculate()
        }
    }
}
