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

import com.google.android.gms.internal.ads.Ci
import com.google.android.gms.internal.measurement.e1_2
import com.google.android.material.button.MaterialButton
import app.alert.ActivityLauncher
import app.alert.AlertParams
import app.colors.getColors
import app.compat.clearText
import app.compat.currencySymbol
import app.compat.setMaxLength
import app.compat.showMessage
import app.compat.textValue
import app.dialogs.AlertDialogBuilder
import app.forms.RadioFormBinding
import app.forms.TitledRowBinding
import app.formatting.formatAmount
import app.prefs.DecimalTextWatcher
import app.prefs.EditorActionListener
import app.prefs.getPreferences
import app.ui.hide
import app.ui.show
import com.lordeRel.android.R
import com.lordeRel.android.activity.MainActivity

import java.text.DecimalFormat
import java.util.Currency
import java.util.Locale

class ProfitFragment : BaseFragment(), View.OnClickListener {
    lateinit var binding: RadioFormBinding

    var sellMode = "Percentage"
    var buyMode = "Percentage"


    lateinit var numShareVal: String
    lateinit var purchasePriceVal: String
    lateinit var sellPriceVal: String
    lateinit var buyCommissionVal: String
    lateinit var sellCommissionVal: String
    lateinit var profitPerVal: String


    var initialized = true

    var swipeIndex:Int=0
    lateinit var swipeList:Array<String>
    lateinit var dialog: ActivityLauncher

    val backPressCallback = MenuActionHandler(this, 2)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View {
        binding = RadioFormBinding.inflate(inflater, container)
        return binding.root as LinearLayout
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

       (hostActivity as MainActivity).x()?.m0(getString(R.string.profit_calculator))
        swipeList = resources.getStringArray(R.array.swipeProfitCalculator)

        (binding.quantity as TitledRowBinding).linearLayout.hide()
        (binding.footer as TitledRowBinding).linearLayout.hide()
        ((binding.header as Ci).r as MaterialButton).setOnClickListener(
            SheetClickListener(this, 0))
        ((binding.header as Ci).s as MaterialButton).setOnClickListener(
            SheetClickListener(this, 1)
        )

        (binding.priority as TitledRowBinding).title.text= getString(R.string.buyPrice)
        (binding.caption as TitledRowBinding).title.text= getString(R.string.sellPrice)
        (binding.footer as TitledRowBinding).title.text= getString(R.string.profit)
        (binding.quantity as TitledRowBinding).title.text= getString(R.string.loss)
        (binding.footer as TitledRowBinding).txtView.setTextColor(getColors(hostActivity!!, R.color.green))
        (binding.quantity as TitledRowBinding).txtView.setTextColor(getColors(hostActivity!!, R.color.red))

        (binding.height as RadioButton).setOnClickListener(this)
        (binding.index as RadioButton).setOnClickListener(this)
        (binding.payload as RadioButton).setOnClickListener(this)
        (binding.payloadType as RadioButton).setOnClickListener(this)
        (binding.switchValue as Switch) .setOnCheckedChangeListener(
            ToggleCheckedListener(this, binding)
        )
        (binding.cardA as TextView).setOnClickListener(
            SheetClickListener(this, 2)
        )
        (binding.cardB as TextView).setOnClickListener(
            SheetClickListener(this, 3)
        )
        // Quantity and price fields allow up to 20 characters, and commission fields up to 5.
        setMaxLength(binding.numShare as EditText,20)
        setMaxLength(binding.purchasePrice as EditText,20)
        setMaxLength(binding.sellPrice as EditText,20)
        setMaxLength(binding.buyCommission as EditText,5)
        setMaxLength(binding.sellCommission as EditText,5)
        (binding.sellCommission as EditText) .setOnEditorActionListener(
            EditorActionListener(
                (binding.header as Ci).r as MaterialButton
            )
        )
        if (getPreferences().commission != "DEFAULT") {
            (binding.buyCommission as EditText).text = getPreferences().commission
            Log.d("stockviewpager", getPreferences().commission)

        }
        if (getPreferences().sellCommission != "DEFAULT") {
            (binding.sellCommission as EditText).text = getPreferences().sellCommission
            Log.d("stockviewpager", getPreferences().sellCommission)

        }
        // Any stored value other than "Percentage", including an absent key read as "DEFAULT",
        // selects price mode. Writing it back means the preference then always holds one of the
        // two modes.
        if (getPreferences().prefs.getString("Sellpercantageprice", "DEFAULT") .toString()== "Percentage") {
            (binding.height as RadioButton).isChecked = true
            sellMode = "Percentage"
        } else {
            (binding.index as RadioButton).isChecked = true
            sellMode = "Price"
        }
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
        val lil = DigitsKeyListener.getInstance("0123456789,.")
        val proA=e1_2(10,binding,this)
        val proB=Ci(10, binding, this)
        val listener = CurrentLossWatcher(binding,this,1)
        // With comma fractions, only profitPer and purchasePrice get the digit filter that accepts
        // both ',' and '.'. The other fields keep their default input.
        if (getPreferences().isCommaFraction) {
            (binding.profitPer as EditText).keyListener = lil
            (binding.profitPer as EditText).addTextChangedListener(DecimalTextWatcher(binding.profitPer as EditText,proA))
            (binding.purchasePrice as EditText).keyListener = lil
            (binding.purchasePrice as EditText).addTextChangedListener(
                DecimalTextWatcher(
                    binding.purchasePrice as EditText,
                    proB
                )
            )
        } else {
            (binding.profitPer as EditText).addTextChangedListener(listener)
            (binding.purchasePrice as EditText).addTextChangedListener(listener)
        }


        updateProfitLayout()
       // This must run before any calculate or click handling. Until then the lateinit value
       // fields are unset, and reading them would throw.
       readInputs()
        val activity = (hostActivity as MainActivity)
        activity.p(backPressCallback)
        activity.g(backPressCallback, y())

    }
   public fun updateCurrencyLabels() {
        // A chosen country uses the app's currency symbol. Otherwise the symbol comes from the
        // default locale's currency.
        if (getPreferences().country != "DEFAULT") {
            (binding.payloadType as RadioButton).text =
               currencySymbol()
            (binding.index as RadioButton).text = currencySymbol()
        } else {
            (binding.payloadType as RadioButton).text = Currency.getInstance(Locale.getDefault()).symbol
            (binding.index as RadioButton).text = Currency.getInstance(Locale.getDefault()).symbol
        }
    }
     fun readInputs() {
          numShareVal =textValue(binding.numShare as EditText)
        purchasePriceVal =textValue(binding.purchasePrice as EditText)
        sellPriceVal =
            textValue(binding.sellPrice as EditText)
        buyCommissionVal=
            textValue(binding.buyCommission as EditText)
            sellCommissionVal =
                textValue(binding.sellCommission as EditText)
        profitPerVal =textValue(binding.profitPer as EditText)
        if (buyCommissionVal .length == 0) {
            buyCommissionVal = "0"
        }
        if (sellCommissionVal .length == 0) {
            sellCommissionVal = "0"
        }
    }
    fun restoreInputs() {
        clearText(binding.numShare as EditText)
        clearText(binding.purchasePrice as EditText)
        clearText(binding.buyCommission as EditText)
        clearText(binding.sellCommission as EditText)
        clearText(binding.sellPrice as EditText)
        clearText(binding.profitPer as EditText)
        clearText((binding.quantity as TitledRowBinding).txtView)
        clearText(
            (binding.priority as TitledRowBinding).txtView
        )
        clearText((binding.caption as TitledRowBinding).txtView)
        clearText(
            (binding.footer as TitledRowBinding).txtView
        )
        // After clearing, saved commissions are put back, so a reset keeps the user's usual
        // commission.
        if (getPreferences().commission != "DEFAULT") {
            (binding.buyCommission  as EditText).text = getPreferences().commission
            Log.d("stockviewpager", getPreferences().commission)

        }
        if (getPreferences().sellCommission != "DEFAULT") {
            (binding.sellCommission as EditText).text = getPreferences().sellCommission
            Log.d("stockviewpager", getPreferences().sellCommission)

        }
    }
     fun scheduleRefresh() {
        // Runs calculate on the main thread about 100 ms later, not right away.
        Handler(Looper.getMainLooper()).postDelayed({
            calculate()
            }, 100)
    }

     fun updateProfitLayout() {
        // swipeIndex records the current mode: 0 for the profit-percent layout, 1 for the
        // sell-price layout. showSwipeDialog passes it as the preselected item of swipeList.
        if (getPreferences().prefs.getBoolean("swipeProfitSell", false)) {
            swipeIndex=0
            (binding.lyProfit as LinearLayout).visibility = View.VISIBLE
            // In profit-percent mode the sell price field is disabled and narrowed to weight 0.6.
            // The profit percent field is cleared and takes focus.
            clearText(binding.profitPer as EditText)
            (binding.profitPer as EditText).requestFocus()

            (binding.sellPrice as EditText).isEnabled = false
            (binding.sellPrice as EditText).layoutParams = LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f
            )
        } else {
            swipeIndex=1
            (binding.sellPrice as EditText).isEnabled = true
            // Turning sell-price mode back on clears any sell price left over from the other
            // layout.
            clearText(binding.sellPrice as EditText)
            (binding.lyProfit as LinearLayout).visibility = View.GONE
            (binding.sellPrice as EditText).layoutParams = LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f
            )
        }
    }


    fun showSwipeDialog(){
        val builder1 = AlertDialogBuilder((hostActivity as MainActivity))
        builder1.setSingleChoiceItems(swipeList, swipeIndex, DialogClickListener(1, this))

        (builder1.params as AlertParams).title =(getString(R.string.swipeRefresh))
        dialog =builder1.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()


    }

    // Shows the given message and focuses the field when the value is empty or "0".
    fun checkEmpty(s: String?, Me: Int, textView: View): Boolean {
        // Returns true when the value counts as missing. A literal "0" counts as missing too, but
        // "0.0" does not.
        return if(s== "" ||s== "0"||s==null) {
            showMessage((hostActivity as MainActivity),getString(Me))
            textView.requestFocus()
            true
        }
        else
        {
            false
        }
    }

    /**
     * Returns true on the first invalid field, after its message is shown and it is focused. The
     * order is shares, purchase price, then profit percent or sell price depending on
     * swipeProfitSell.
     */
    fun validateAll():Boolean{
        if (checkEmpty(numShareVal,R.string.numberofShare,binding.numShare as EditText))
        {
            return true
        }
        if (checkEmpty(purchasePriceVal,R.string.purchasePrice,binding.purchasePrice as EditText))
        {
            return true
        }
        if(getPreferences().prefs.getBoolean("swipeProfitSell", false)) {
            if (checkEmpty(profitPerVal,R.string.ProfitPercantage,binding.profitPer as EditText))
            {
               return true
            }
        }
        if (!getPreferences().prefs.getBoolean("swipeProfitSell", false)) {
            if (checkEmpty(sellPriceVal,R.string.sellprice,binding.sellPrice as EditText))
            {
                return true
            }
        }
        return false
    }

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


            // The commissions are saved here so that onViewCreated and restoreInputs can refill
            // them next time.
            getPreferences().commission = buyCommissionVal
            getPreferences().sellCommission = sellCommissionVal


            // Base case used when there is no buy commission (0 - 0 leaves shares × price). A
            // positive commission replaces it just below.
            buyPrice = numberOfShare * purchasePrice - buyCommision
            sellingPrice = numberOfShare * sellPrice - sellCommision
            if(buyCommision>0) {
                // Percentage mode adds the commission per share: 10 shares at 50 with 2 gives (1 +
                // 50) × 10 = 510. Price mode adds a flat amount: 500 + 2 = 502.
                buyPrice = if (buyMode == "Percentage") {
                    (buyCommision * purchasePrice / 100 + purchasePrice) * numberOfShare
                } else {
                    purchasePrice * numberOfShare + buyCommision
                }
            }
        // A percentage sell commission comes off each share: 10 shares at 60 with 2 gives (60 -
        // 1.2) × 10 = 588. In price mode the flat deduction from the line above stays.
        if(sellCommision>0 && sellMode == "Percentage") {
            sellingPrice = (sellPrice - sellPrice * sellCommision / 100) * numberOfShare
        }
            var profit = sellingPrice - buyPrice
            // Dividing by buyPrice is safe from "0" or empty only because validateAll rejects
            // those strings for shares and purchase price.
            var profitPercantage = 100.0f * profit / buyPrice
            var decimalFormat = DecimalFormat("#,##,##0.##")
            var profitPer = decimalFormat.format(profitPercantage)
            // In comma-fraction mode, every comma in the formatted percentage is turned into a
            // dot.
            if (getPreferences().isCommaFraction) {
                profitPer = profitPer.replace(",", ".")
            }
            var loss =  (buyPrice -sellingPrice)
            var lossPercantage = 100.0f * loss / buyPrice
             decimalFormat = DecimalFormat("#,##,##0.##")
            var lossPer = decimalFormat.format(lossPercantage)
            if (getPreferences().isCommaFraction) {
                lossPer = lossPer.replace(",", ".")
            }
        // loss is always the negation of profit, so this is true only when profit is positive. A
        // break-even result of zero shows the loss row.
        if (profit > loss) {
            (binding.footer as TitledRowBinding).linearLayout.show ()
            (binding.quantity as TitledRowBinding).linearLayout.hide ()
        } else {
            (binding.footer as TitledRowBinding).linearLayout.hide ()
            (binding.quantity as TitledRowBinding).linearLayout
                .show ()
        }

            (binding.priority as TitledRowBinding).txtView.text = formatAmount(buyPrice)
            (binding.caption as TitledRowBinding).txtView.text =  formatAmount(sellingPrice)

            (binding.footer as TitledRowBinding).txtView.text = formatAmount(profit )+ " (" + profitPer+"%"+ ")"
            (binding.quantity as TitledRowBinding).txtView.text =   (formatAmount(profit)) + " (" + lossPer+"%"+")"
    }

    override fun onClick(view: View?) {
        // Values are read first so every branch below works on the current field contents.
        readInputs()
        val id = view!!.id
        if (id == R.id.negative) {
            calculate()
        } else if (id == R.id.positive) {
            restoreInputs()
        } else if (id == R.id.height) {
            (binding.height as RadioButton).isChecked = true
            sellMode = "Percentage"
            getPreferences().setSellPercentagePrice(sellMode)
            readInputs()
            // A mode change is saved at once, but recalculation only happens once shares are
            // entered. This avoids a validation message for a form that is just being filled in.
            if (numShareVal.isNotEmpty()) {
                calculate()
            }
        } else if (id == R.id.index) {
            (binding.index as RadioButton).isChecked = true
            sellMode = "Price"
            getPreferences().setSellPercentagePrice(sellMode)
            readInputs()
            if (numShareVal.isNotEmpty()) {
                calculate()
            }
        } else if (id == R.id.payload) {
            (binding.payload as RadioButton).isChecked = true
            buyMode="Percentage"
            getPreferences().setBuyPercentagePrice(buyMode)
            readInputs()
            if (numShareVal.isNotEmpty()) {
                calculate()
            }
        } else if (id == R.id.payloadType) {
            (binding.payloadType as RadioButton).isChecked = true
            buyMode="Price"
            getPreferences().setBuyPercentagePrice(buyMode)
            readInputs()
            if (numShareVal.isNotEmpty()) {
                calculate()
            }
        }

        val currentActivity = hostActivity!!
        val imm: InputMethodManager =currentActivity.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // Falls back to a new View when nothing has focus, so the call never gets a null view.
        imm.hideSoftInputFromWindow((currentActivity.currentFocus ?: View(currentActivity)).windowToken, 0)
    }
}
