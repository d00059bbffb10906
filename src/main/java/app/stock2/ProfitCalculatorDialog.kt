/*
 * Builds and drives a bottom-sheet profit calculator for a holding of shareCount shares bought at
 * purchasePrice. show2 inflates the binding, shows the sheet and hides widgets the calculator does
 * not use. It also wires the calculate and reset buttons and the four mode radios to listeners,
 * and restores saved commissions, modes and currency labels. calculate reads the sell price and
 * both commissions, turns them into a total cost and a net sale value according to buyMode and
 * sellMode, and fills either the profit row or the loss row. The listeners share this object's
 * binding and mode fields, so show2 must run before any of them can call calculate.
 */
package app.stock2

import android.app.Activity
import android.util.Log
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import app.format.FormatUtils.formatDecimal
import app.format.FormatUtils
import app.forms.RadioFormBinding
import app.forms.TitledRowBinding
import app.prefs.EditorActionListener
import app.prefs.Preferences
import androidx.core.content.ContextCompat
import app.compat.hide
import app.compat.show
import app.ui.UiUtils
import app.binding.ButtonBarBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import java.util.Currency
import java.util.Locale

class ProfitCalculatorDialog(
    val mActivity: Activity,
    private val shareCount: Double,
    private val purchasePrice: Double
) {
    /**
     * This stays null until show2 inflates the layout. Every later access uses !!, so calling
     * calculate before show2 throws.
     */
    var binding: RadioFormBinding? = null
    /**
     * These three fields are set on each calculate call from the raw input text. A commission that
     * is not a number is replaced by "0".
     */
    lateinit var sellCommissionVal: String
    lateinit var sellPriceVal: String
    lateinit var buyCommissionVal: String
    /**
     * "Percentage" treats a commission as a percent of the per-share price, and any other value
     * treats it as a flat amount. The radio listeners set these fields, and show2 restores them.
     */
    var sellMode = "Percentage"
    var buyMode = "Percentage"

    /**
     * Example in percentage modes, with shareCount 10, purchasePrice 100, buy commission 1, sell
     * price 120 and sell commission 2. Cost is (100 + 1) * 10 = 1010, sale value is (120 - 2.4) *
     * 10 = 1176, and profit is 166, about 16.44 percent of cost. In price modes the same inputs
     * give a cost of 1000 + 1 = 1001 and a sale value of 1200 - 2 = 1198.
     */
    fun calculate() {
        val commision = binding!!.amount as EditText
        buyCommissionVal = UiUtils.getInputText(commision)
        val sellcommisionData = binding!!.discount as EditText
        sellCommissionVal = UiUtils.getInputText(sellcommisionData)
        val sellPriceData = binding!!.sustain as EditText
        this.sellPriceVal = UiUtils.getInputText(sellPriceData)

        // A commission that cannot be parsed, including an empty field, becomes "0", and that is
        // also the text saved to preferences below.
        if (buyCommissionVal.toDoubleOrNull() == null) {
            buyCommissionVal = "0"
        }
        if (sellCommissionVal.toDoubleOrNull() == null) {
            sellCommissionVal = "0"
        }
        // The keyboard is hidden before validation, so it closes even when the sell price is
        // rejected.
        UiUtils.hideKeyboard(mActivity)
        // Only an empty field, a lone "." or exactly "0" is rejected here; "0.0" passes through to
        // the calculation.
        if (this.sellPriceVal.toDoubleOrNull() == null
            || this.sellPriceVal.contentEquals("0")
        ) {
            Toast.makeText(
                mActivity,
                mActivity.getString(R.string.share_proselected),
                Toast.LENGTH_SHORT
            ).show()
            // On this path nothing is saved and no result row changes.
            sellPriceData.requestFocus()
        } else {
            val sellPriceInput = this.sellPriceVal.toDouble()
            val commisionInput = buyCommissionVal.toDouble()
            val sellCommisionInput = sellCommissionVal.toDouble()

            // Commissions are stored only after a valid sell price, under the keys "commission"
            // and "sellcommission".
            Preferences.getInstance().prefs.edit().putString("commission", buyCommissionVal).apply()
            Preferences.getInstance()
                .prefs.edit()
                .putString("sellcommission", sellCommissionVal).apply()


            val buyPrice = (shareCount * purchasePrice)
            // With a commission of zero, the subtraction leaves costPrice equal to buyPrice.
            var costPrice = buyPrice - commisionInput
            if (commisionInput > 0) {
                if (buyMode.contentEquals("Percentage")) {
                    // Percentage mode adds the commission percent of purchasePrice to each share
                    // before multiplying, so a commission of 1 on a price of 100 gives 101 per
                    // share.
                    costPrice =
                        ((purchasePrice + ((commisionInput * purchasePrice) / 100)) * shareCount).toDouble()
                } else {

                    // Price mode adds the commission once to the whole purchase, not to each
                    // share.
                    costPrice = (buyPrice + commisionInput).toDouble()
                }
            }

            // The flat sale commission is subtracted once from the gross sale. This value is the
            // result in price mode and when the commission is zero.
            val sellAmount = (sellPriceInput * shareCount) - sellCommisionInput

            var sellPriceValue = sellAmount
            if (sellCommisionInput > 0) {
                if (sellMode.contentEquals("Percentage")) {
                    // Percentage mode takes the commission percent off each share's sell price
                    // before multiplying.
                    sellPriceValue =
                        ((sellPriceInput - (sellCommisionInput * sellPriceInput / 100)) * shareCount)
                } else {

                    sellPriceValue = sellAmount
                }
            }


            val actualProfit = (sellPriceValue - costPrice)

            // Both percentages divide by costPrice, so they are relative to the total cost
            // including the buy commission.
            val prflt = formatDecimal((actualProfit * 100) / costPrice)

            // loss is always the negation of actualProfit.
            val loss = (costPrice - sellPriceValue)

            val lss = formatDecimal((loss * 100) / costPrice)


            (binding!!.priority as TitledRowBinding).subtitle.setText(FormatUtils.formatAmount(costPrice))
            (binding!!.caption as TitledRowBinding).subtitle.setText(FormatUtils.formatAmount(sellPriceValue))

            // Since loss equals -actualProfit, this test holds exactly when actualProfit is
            // positive, so a break-even result of 0 goes to the loss row. For example, a sale
            // value of 1176 against a cost of 1010 shows a profit of 166.
            if (actualProfit > loss) {
                (binding!!.footer as TitledRowBinding).container.show()

                (binding!!.quantity as TitledRowBinding).container.hide()

                (binding!!.footer as TitledRowBinding).subtitle.setText(
                    FormatUtils.formatAmount(actualProfit) +
                            " (" + prflt + "%)"
                )


            } else {


                (binding!!.footer as TitledRowBinding).container.hide()
                (binding!!.quantity as TitledRowBinding).container.show()


                // The amount and lss both come from loss, so they share its sign.
                (binding!!.quantity as TitledRowBinding).subtitle.setText(
                    FormatUtils.formatAmount(loss) +
                            " (" + lss + "%)"
                )

            }
        }
    }


    fun show2() {
        val bottomSheetDialog = BottomSheetDialog(mActivity)
        // The binding must exist before any listener is attached, because every listener reads it.
        binding = RadioFormBinding.inflate(mActivity.layoutInflater, null)
        bottomSheetDialog.setOnShowListener(BottomSheetShowListener(this))
        bottomSheetDialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        // The sheet skips the collapsed state and is asked to open fully expanded.
        bottomSheetDialog.behavior.skipCollapsed = true
        bottomSheetDialog.behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        bottomSheetDialog.setContentView(binding!!.rootView as LinearLayout)
        // After the sheet is shown, the profit row turns green and the loss row red, and titles
        // are set and unused widgets hidden. Listeners are then attached: actionButton calculates
        // (code 0), secondView resets (code 1), and the four radios take mode codes 0 to 3.
        bottomSheetDialog.show()

        (binding!!.footer as TitledRowBinding).subtitle.setTextColor(
            ContextCompat.getColor(
                mActivity,
                R.color.green_700
            )
        )
        (binding!!.quantity as TitledRowBinding).subtitle.setTextColor(
            ContextCompat.getColor(
                mActivity,
                R.color.red
            )
        )

        (binding!!.priority as TitledRowBinding).title.setText(mActivity.getString(R.string.pfbuyprice))
        (binding!!.caption as TitledRowBinding).title.setText(mActivity.getString(R.string.salecost))

        (binding!!.footer as TitledRowBinding).title.setText(mActivity.getString(R.string.profitamount))

        (binding!!.quantity as TitledRowBinding).title.setText(mActivity.getString(R.string.lossamount))

        (binding!!.firstBar as LinearLayout).hide()
        (binding!!.secondBar as LinearLayout).hide()
        (binding!!.footer as TitledRowBinding).container.hide()
        (binding!!.quantity as TitledRowBinding).container.hide()
        (binding!!.thresholdBox as LinearLayout).hide()
        (binding!!.stockLabel as TextView).hide()

        ((binding!!.header as ButtonBarBinding).actionButton as MaterialButton).setOnClickListener(
            CalcClickListener(this, 0)
        )



        ((binding!!.header as ButtonBarBinding).secondView as MaterialButton).setOnClickListener(
            CalcClickListener(this, 1)
        )

        (binding!!.height as RadioButton).setOnClickListener(
            ModeRadioClickListener(binding!!, this, 0)
        )

        (binding!!.index as RadioButton).setOnClickListener(
            ModeRadioClickListener(binding!!, this, 1)
        )




        (binding!!.payload as RadioButton).setOnClickListener(
            ModeRadioClickListener(binding!!, this, 2)
        )

        (binding!!.payloadType as RadioButton).setOnClickListener(
            ModeRadioClickListener(binding!!, this, 3)
        )
        (binding!!.leftInput as EditText).hide()
        (binding!!.middleInput as EditText).hide()

        val sellPrice = binding!!.sustain as EditText
        // The sell price accepts up to 20 characters, and each commission field at most 5.
        UiUtils.setMaxLength(sellPrice, 20)

        val commision = binding!!.amount as EditText
        UiUtils.setMaxLength(commision, 5)

        val sellcommision = binding!!.discount as EditText
        UiUtils.setMaxLength(sellcommision, 5)
        val clcBtn = (binding!!.header as ButtonBarBinding).actionButton as MaterialButton
        // The sell commission field's editor action is handled by a listener that holds the
        // calculate button.
        sellcommision.setOnEditorActionListener(EditorActionListener(clcBtn))

        // Saved commissions are restored unless the value is "DEFAULT", the same rule the reset
        // branch of CalcClickListener uses.
        if (!Preferences.getInstance().commission.equals(
                "DEFAULT"
            )
        ) {
            commision.setText(Preferences.getInstance().commission)
            Log.d("stockviewpager", Preferences.getInstance().commission)
        }
        if (!Preferences.getInstance().sellCommission.equals(
                "DEFAULT"
            )
        ) {
            sellcommision.setText(Preferences.getInstance().sellCommission)
            Log.d("stockviewpager", Preferences.getInstance().sellCommission)
        }

        // Any stored sell mode other than "Percentage", including the "DEFAULT" fallback, selects
        // price mode.
        val sellMode = Preferences.getInstance().prefs.getString(
            "Sellpercantageprice",
            "DEFAULT"
        ).toString()
        if (sellMode.contentEquals("Percentage")) {
            (binding!!.height as RadioButton).isChecked = true
            this.sellMode = "Percentage"
        } else {
            (binding!!.index as RadioButton).isChecked = true
            this.sellMode = "Price"
        }
        // The resolved mode is written back through Preferences, so a fallback to price mode is
        // then stored as well.
        Preferences.getInstance().sellPercentagePrice = this.sellMode


        // The buy mode is resolved the same way, using the payload and payloadType radios.
        val buyMode = Preferences.getInstance().prefs.getString(
            "Buypercantageprice",
            "DEFAULT"
        ).toString()
        if (buyMode.contentEquals("Percentage")) {
            (binding!!.payload as RadioButton).isChecked = true
            this.buyMode = "Percentage"
        } else {
            (binding!!.payloadType as RadioButton).isChecked = true
            this.buyMode = "Price"
        }
        Preferences.getInstance().buyPercentagePrice = this.buyMode


        // symbol labels both price-mode radios: payloadType for buying and index for selling.
        var symbol = ""
        // When a country is set (not "DEFAULT"), UiUtils supplies the symbol. Otherwise it comes
        // from the default locale's currency.
        if (!Preferences.getInstance().country.contentEquals("DEFAULT")) {
            (binding!!.payloadType as RadioButton).setText(
                UiUtils.currencySymbol()
            )
            symbol = UiUtils.currencySymbol()
        } else {
            (binding!!.payloadType as RadioButton).setText(
                runCatching { Currency.getInstance(Locale.getDefault()).symbol }.getOrDefault("")
            )
            // A default locale with no supported country shows no symbol.
            symbol = runCatching { Currency.getInstance(Locale.getDefault()).symbol }.getOrDefault("")
        }

        (binding!!.index as RadioButton).setText(
            symbol
        )

    }
}
