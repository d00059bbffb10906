/*
 * Implements a loss-recovery calculator screen. From a share count, a purchase price and either a
 * current share price or a current loss percentage, it finds the price at which the loss drops to
 * a smaller target percentage. It also gets a share quantity, nshare, from SACalculator.newShareQt
 * and shows that quantity, its cost at the current price, and the totals. onCreateView binds the
 * layout by hand into v, onViewCreated wires titles, limits and listeners, and resetFields picks
 * one of two input modes from the "swipeCheck" preference. calculate runs loadInputs, then
 * validateInputs, and in price mode updateLossField, before writing results into v.
 */
package app.stock2

import android.os.Bundle
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import app.compat.ViewUtils
import app.forms.TitledRowBinding
import app.prefs.DecimalTextWatcher
import app.prefs.EditorActionListener
import app.prefs.Preferences
import app.format.FormatUtils
import app.ui.UiUtils
import util.ViewFinder
import app.binding.ButtonBarBinding
import app.binding.RecoverLossBinding
import com.google.android.material.button.MaterialButton
import com.lordeRel.android.activity.MainActivity
import java.text.DecimalFormat
import sample.so.SACalculator

class RecoverLossFragment : BaseFragment() {
    /**
     * Option labels for the single-choice dialog, loaded in onViewCreated; showSwipeDialog must
     * not run before that.
     */
    lateinit var swipeList: Array<String>
    /**
     * Index of the checked option in showSwipeDialog; resetFields sets it to 1 when "swipeCheck"
     * is false and to 0 when it is true.
     */
    var selectedSwipe = 0
    lateinit var dialog: AlertDialog
    /**
     * Raw input texts, assigned only by loadInputs; reading any of them before the first
     * loadInputs call throws UninitializedPropertyAccessException.
     */
    lateinit var numShareVal: String
    lateinit var purchasePriceVal: String
    lateinit var currentSharePriceVal: String
    lateinit var currentLossVal: String
    lateinit var recoverLossVal: String
    /**
     * Binding built in onCreateView; every other method reads views through it, so it must be set
     * before onViewCreated runs.
     */
    lateinit var v: RecoverLossBinding

    /**
     * Registered as a menu provider in onViewCreated; it is a fragment field, so it outlives each
     * view it is attached to.
     */
    val backCallback = MenuActionHandler(this, 1)

    /**
     * Binds each required child by id in a fixed nested order and returns the root only when every
     * lookup succeeds; the first missing view falls through to the exception at the end.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_recoverloss, container, false)
        // i always holds the id being looked up, so the exception below can name the view that was
        // not found.
        var i = R.id.recoverPrice
        val recoverPriceView = ViewFinder.findChildViewById(view, R.id.recoverPrice)
        if (recoverPriceView != null) {
            val recoverPriceRow = TitledRowBinding.bind(recoverPriceView)
            i = R.id.recoverlossBtn
            val buttonsView = ViewFinder.findChildViewById(view, R.id.recoverlossBtn)
            if (buttonsView != null) {
                val buttons = ButtonBarBinding.bind(buttonsView)
                i = R.id.recoverlossCurrentlssll
                if (ViewFinder.findChildViewById(
                        view,
                        R.id.recoverlossCurrentlssll
                    ) as LinearLayout? != null
                ) {
                    i = R.id.currentPriceLy
                    val linearLayout =
                        ViewFinder.findChildViewById(view, R.id.currentPriceLy) as LinearLayout?
                    if (linearLayout != null) {
                        i = R.id.currentSharePrice
                        val currentSharePrice = ViewFinder.findChildViewById(view, R.id.currentSharePrice) as EditText?
                        if (currentSharePrice != null) {
                            i = R.id.currentlossEt
                            val currentlossEt = ViewFinder.findChildViewById(view, R.id.currentlossEt) as EditText?
                            if (currentlossEt != null) {
                                i = R.id.newPrice
                                val newPrice = ViewFinder.findChildViewById(view, R.id.newPrice) as TextView?
                                if (newPrice != null) {
                                    i = R.id.recoverlossHF1
                                    val newSharesView = ViewFinder.findChildViewById(view, R.id.recoverlossHF1)
                                    if (newSharesView != null) {
                                        val newSharesRow = TitledRowBinding.bind(newSharesView)
                                        i = R.id.numShare
                                        val numShare = ViewFinder.findChildViewById(view, R.id.numShare) as EditText?
                                        if (numShare != null) {
                                            i = R.id.purchasePrice
                                            val purchasePrice =
                                                ViewFinder.findChildViewById(view, R.id.purchasePrice) as EditText?
                                            if (purchasePrice != null) {
                                                i = R.id.recoverlossEt
                                                val recoverlossEt =
                                                    ViewFinder.findChildViewById(view, R.id.recoverlossEt) as EditText?
                                                if (recoverlossEt != null) {
                                                    // The root view is the scroll view itself and is
                                                    // handed to RecoverLossBinding in two slots.
                                                    val scrollView = view as NestedScrollView
                                                    i = R.id.swipeTxtCurrentLoss
                                                    val swipeTxtCurrentLoss =
                                                        ViewFinder.findChildViewById(view, R.id.swipeTxtCurrentLoss) as TextView?
                                                    if (swipeTxtCurrentLoss != null) {
                                                        i = R.id.swipeTxtRecoverLoss
                                                        val swipeTxtRecoverLoss =
                                                            ViewFinder.findChildViewById(view, R.id.swipeTxtRecoverLoss) as TextView?
                                                        if (swipeTxtRecoverLoss != null) {
                                                            i = R.id.tinvestment
                                                            val investmentView = ViewFinder.findChildViewById(view, R.id.tinvestment)
                                                            if (investmentView != null) {
                                                                val investmentRow = TitledRowBinding.bind(investmentView)
                                                                i = R.id.tshares
                                                                val totalSharesView = ViewFinder.findChildViewById(view, R.id.tshares)
                                                                if (totalSharesView != null) {
                                                                    val totalSharesRow = TitledRowBinding.bind(totalSharesView)
                                                                    i = R.id.totalnpLabel
                                                                    val totalnpLabel = ViewFinder.findChildViewById(view, R.id.totalnpLabel) as TextView?
                                                                    if (totalnpLabel != null) {
                                                                        // Assembled only after all lookups succeed, which
                                                                        // keeps every argument non-null; the scroll view
                                                                        // fills two of the slots.
                                                                        this.v =
                                                                            RecoverLossBinding(
                                                                                scrollView,
                                                                                recoverPriceRow,
                                                                                buttons,
                                                                                linearLayout,
                                                                                currentSharePrice,
                                                                                currentlossEt,
                                                                                newPrice,
                                                                                newSharesRow,
                                                                                numShare,
                                                                                purchasePrice,
                                                                                recoverlossEt,
                                                                                scrollView,
                                                                                swipeTxtCurrentLoss,
                                                                                swipeTxtRecoverLoss,
                                                                                investmentRow,
                                                                                totalSharesRow,
                                                                                totalnpLabel
                                                                            )
                                                                        return scrollView
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last tried id in i
        // into its resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
    }

    /**
     * Runs after onCreateView, so v is already bound; resetFields and the listeners below depend
     * on that.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (mActivity as MainActivity).supportActionBar?.setTitle(getString(R.string.recoverloss_TV1))
        // Loaded before any dialog can open, because showSwipeDialog passes this array as its
        // items.
        swipeList = resources.getStringArray(R.array.swipeType)

        (v.g as TitledRowBinding).title.setText(getString(R.string.recoverloss_TV3))
        (v.o as TitledRowBinding).title.setText(getString(R.string.recoverloss_TV7))
        (v.n as TitledRowBinding).title.setText(getString(R.string.recoverloss_TV6))
        (v.a as TitledRowBinding).title.setText(getString(R.string.recoverloss_TV4))

        // Each ClickDispatcher gets this fragment and a distinct index, 0 to 3, across the two
        // buttons and the two texts below.
        val buttons = v.b
        (buttons.actionButton as MaterialButton).setOnClickListener(ClickDispatcher(this, 0))
        (buttons.secondView as MaterialButton).setOnClickListener(ClickDispatcher(this, 1))

        // Three inputs are capped at 20 characters and two at 5.
        val editText: EditText = v.h as EditText
        UiUtils.setMaxLength(editText, 20)

        val purchasePriceInput = v.i as EditText
        UiUtils.setMaxLength(purchasePriceInput, 20)

        val editText2: EditText = v.d as EditText
        UiUtils.setMaxLength(editText2, 20)

        val editText3: EditText = v.e as EditText
        UiUtils.setMaxLength(editText3, 5)

        val recoverLossInput = v.j as EditText
        UiUtils.setMaxLength(recoverLossInput, 5)

        // The editor action on this last input is tied to the action button of the bar.
        recoverLossInput.setOnEditorActionListener(EditorActionListener(buttons.actionButton as MaterialButton))

        // Called before the watcher is added to v.d, so clearing that field here does not reach
        // the new watcher.
        resetFields()

        val recoverLossClick = ClickDispatcher(this, 2)
        (v.m as TextView).setOnClickListener(recoverLossClick)

        val currentLossClick = ClickDispatcher(this, 3)
        (v.l as TextView).setOnClickListener(currentLossClick)


        // With comma fractions the field accepts digits, comma and period, and its
        // CurrentLossWatcher is wrapped in a DecimalTextWatcher; otherwise the CurrentLossWatcher
        // is attached directly.
        val textWatcher: TextWatcher = if (Preferences.getInstance().isCommaFraction) {
            editText2.setKeyListener(DigitsKeyListener.getInstance("0123456789,."))
            DecimalTextWatcher(editText2, CurrentLossWatcher(v, this, 0))
        } else {
            CurrentLossWatcher(v, this, 0)
        }
        editText2.addTextChangedListener(textWatcher)

        editText.requestFocus()

        val componentActivity: ComponentActivity = mActivity as MainActivity
        // Removing first means that when the view is recreated, the same provider object is not
        // added a second time; the new registration is tied to this view's lifecycle and is active
        // while RESUMED.
        componentActivity.removeMenuProvider(backCallback)
        componentActivity.addMenuProvider(backCallback, viewLifecycleOwner, androidx.lifecycle.Lifecycle.State.RESUMED)
    }

    /**
     * Reads and validates inputs, derives the current price and loss, checks that the target is
     * below that loss, then fills the result views and scrolls to them.
     */
    fun calculate() {
        loadInputs()
        // validateInputs returns true on a problem it has already reported, so true means stop
        // here.
        if (validateInputs()) return

        // The zero tests compare text, so they match only the exact string "0"; a current loss of
        // "0" silently clears the results, while any other case shown here gets the ER1 message.
        if (recoverLossVal == "0" || currentLossVal == "0" || currentLossVal.toDoubleOrNull() == null || recoverLossVal.toDoubleOrNull() == null) {
            if (currentLossVal == "0") {
                UiUtils.clearText((v.n as TitledRowBinding).subtitle)
                UiUtils.clearText((v.o as TitledRowBinding).subtitle)
                UiUtils.clearText(v.p as TextView)
                UiUtils.clearText((v.a as TitledRowBinding).subtitle)
                UiUtils.clearText(v.f as TextView)
                UiUtils.clearText((v.g as TitledRowBinding).subtitle)
            } else {
                UiUtils.showMessage(mActivity!!, getString(R.string.recoverloss_ER1))
            }
            return
        }

        val sacalc = SACalculator()
        val numShare = numShareVal.toDouble()
        val purchasePrice = purchasePriceVal.toDouble()
        var currentPrice: Double
        // Total purchase value; for 100 shares bought at 50 it is 5000.
        val currentPvalue = numShare * purchasePrice

        // In price mode updateLossField reloads, revalidates and rewrites the loss field from the
        // prices; the check above used the loss text as it stood before that rewrite.
        if (Preferences.getInstance().prefs.getBoolean("swipeCheck", false)) {
            updateLossField()
            currentPrice = currentSharePriceVal.toDouble()
        } else {
            val loss = currentLossVal.toDouble()
            // Backs out a price from the loss percent: 100 shares at 50 with a 20 percent loss
            // gives (5000 - 1000) / 100 = 40.
            currentPrice = (currentPvalue - (loss * currentPvalue / 100)) / numShare
        }

        val currentLvalue = numShare * currentPrice
        // The loss percent is recomputed from the prices in both modes, e.g. (5000 - 4000) * 100 /
        // 5000 = 20.
        var currentLoss = FormatUtils.formatDecimal(((currentPvalue - currentLvalue) * 100 / currentPvalue))

        if (Preferences.getInstance().isCommaFraction) {
            currentLoss = currentLoss.replace(',', '.')
        }

        val recoverLoss = recoverLossVal.toDouble()
        // This local shadows the currentLossVal field and holds the recomputed percent.
        val currentLossVal = currentLoss.toDouble()

        // A target at or above the current loss has nothing to recover, so it is reported with ER4
        // and no results are written.
        if (recoverLoss >= currentLossVal) {
            UiUtils.showMessage(mActivity!!, getString(R.string.recoverloss_ER4))
            return
        }

        // Price for the target loss: with a 20 percent loss, a 10 percent target, 5000 invested
        // and 4000 current value, ((20 - 10) * 5000 / 100 + 4000) / 100 = 45.
        val lossRecoverPrice = ((currentLossVal - recoverLoss) * currentPvalue / 100 + currentLvalue) / numShare
        val nshare = sacalc.newShareQt(numShare, purchasePrice, currentPrice, lossRecoverPrice, 562454645454549000L.toDouble())
        // Cost of nshare at the current price; it is added to the purchase value for one total and
        // to numShare for the combined quantity.
        val newShares = currentPrice * nshare

        (v.p as TextView).text = getString(R.string.recoverloss_NewPTitle)
        (v.n as TitledRowBinding).subtitle.text = FormatUtils.formatAmount(currentPvalue + newShares)
        (v.f as TextView).text = FormatUtils.formatAmount(newShares)
        (v.g as TitledRowBinding).subtitle.text = FormatUtils.formatQuantity(nshare)
        (v.o as TitledRowBinding).subtitle.text = FormatUtils.formatQuantity(numShare + nshare)
        (v.a as TitledRowBinding).subtitle.text = FormatUtils.formatAmount(lossRecoverPrice)

        // Scrolling to the bottom brings the filled result rows into view.
        val scrollView = v.k as NestedScrollView
        scrollView.scrollTo(0, scrollView.bottom)
    }

    /**
     * Copies the five inputs as text into the string fields; calculate and updateLossField both
     * call it before reading those fields.
     */
    fun loadInputs() {
        numShareVal = UiUtils.getInputText(v.h as EditText)
        purchasePriceVal = UiUtils.getInputText(v.i as EditText)
        currentLossVal = UiUtils.getInputText(v.e as EditText)
        currentSharePriceVal = UiUtils.getInputText(v.d as EditText)
        recoverLossVal = UiUtils.getInputText(v.j as EditText)
    }

    /**
     * Returns true after reporting the first failing input and moving focus to it, and false when
     * calculation may continue; the checks run in the order shares, purchase price, current price.
     */
    fun validateInputs(): Boolean {
        // The zero test compares text, so only the exact string "0" counts as zero here.
        if (numShareVal.toDoubleOrNull() == null || numShareVal == "0") {
            UiUtils.showMessage(mActivity!!, getString(R.string.recoverloss_ER10))
            (v.h as EditText).requestFocus()
            return true
        }
        if (purchasePriceVal.toDoubleOrNull() == null || purchasePriceVal == "0") {
            UiUtils.showMessage(mActivity!!, getString(R.string.recoverloss_ER11))
            (v.i as EditText).requestFocus()
            return true
        }
        // An empty or zero current price is allowed only when "swipeCheck" is false and the loss
        // text parses to a value below 100.
        if (currentSharePriceVal.toDoubleOrNull() == null || currentSharePriceVal == "0") {
            if (!Preferences.getInstance().prefs.getBoolean("swipeCheck", false) && currentLossVal.toDoubleOrNull() != null) {
                // A loss of 100 percent or more is rejected with its own message before the field
                // is cleared.
                if (currentLossVal.toDouble() >= 100.0) {
                    UiUtils.showMessage(mActivity!!, getString(2131820551))
                } else {
                    // Valid loss input
                    return false
                }
            } else {
                UiUtils.showMessage(mActivity!!, getString(R.string.recoverloss_ER12))
            }
            (v.e as EditText).setText("")
            (v.e as EditText).requestFocus()
            // Every path that lands here has cleared v.e and moved focus to it.
            return true
        }
        return false
    }

    /**
     * Derives the loss percent from shares, purchase price and current price and writes it into
     * v.e; when the current value is not below the purchase value it writes "0".
     */
    fun updateLossField() {
        try {
            loadInputs()
            // Stops quietly when validation fails; validateInputs has already shown the message.
            if (validateInputs()) return

            val numShare = numShareVal.toDouble()
            val purchasePrice = purchasePriceVal.toDouble()
            val currentPrice = currentSharePriceVal.toDouble()
            val purchaseValue = purchasePrice * numShare
            val currentValue = numShare * currentPrice

            // 100 shares bought at 50 and now at 40 give 5000 > 4000, a loss of 1000, and 1000 *
            // 100 / 5000 = 20, written as "20".
            if (purchaseValue > currentValue) {
                val totalLoss = purchaseValue - currentValue
                val percentLoss = (totalLoss * 100 / purchaseValue)
                // The pattern keeps at most two fraction digits, and DecimalFormat uses the
                // default locale's symbols.
                val result = DecimalFormat("#,##,##0.##").format(percentLoss)
                (v.e as EditText).setText(result)
            } else {
                (v.e as EditText).setText("0")
            }
        } catch (e: NumberFormatException) {
            (v.e as EditText).setText("")
            (v.d as EditText).setText("")
        }
    }

    /**
     * Empties the inputs and result views, then sets up the mode chosen by "swipeCheck";
     * onViewCreated calls it after binding, and it needs v to be set.
     */
    fun resetFields() {
        (v.d as EditText).setText("")
        (v.e as EditText).setText("")
        UiUtils.clearText((v.n as TitledRowBinding).subtitle)
        UiUtils.clearText((v.o as TitledRowBinding).subtitle)
        UiUtils.clearText(v.p as TextView)
        UiUtils.clearText((v.a as TitledRowBinding).subtitle)
        (v.j as EditText).setText("")
        UiUtils.clearText(v.f as TextView)
        UiUtils.clearText((v.g as TitledRowBinding).subtitle)

        // When "swipeCheck" is false, v.e is typed by the user: v.c is hidden, v.l shown, v.e
        // enabled and focused.
        if (!Preferences.getInstance().prefs.getBoolean("swipeCheck", false)) {
            ViewUtils.hide(v.c as LinearLayout)
            selectedSwipe = 1
            ViewUtils.show(v.l as TextView)
            (v.e as EditText).run {
                isEnabled = true
                requestFocus()
                setText("")
                (v.j as EditText).setText("")
                // Zero width with a weight sizes the field by its share of the row; -2 is
                // WRAP_CONTENT for the height.
                layoutParams = LinearLayout.LayoutParams(0, -2, 0.5f)
            }
        } else {
            // When "swipeCheck" is true, v.c is shown, v.l is removed from layout, and focus goes
            // to v.d.
            ViewUtils.show(v.c as LinearLayout)
            selectedSwipe = 0
            (v.l as TextView).visibility = View.GONE
            (v.e as EditText).run {
                // Disabled because in this mode updateLossField writes v.e from the prices.
                isEnabled = false
                (v.d as EditText).setText("")
                (v.d as EditText).requestFocus()
                (v.j as EditText).setText("")
                // This mode gives the field a weight of 0.6 instead of 0.5.
                layoutParams = LinearLayout.LayoutParams(0, -2, 0.6f)
            }
        }
    }

    /**
     * Opens a single-choice dialog over swipeList with selectedSwipe checked; the dialog can be
     * dismissed by touching outside it.
     */
    fun showSwipeDialog() {
        val dialogBuilder = AlertDialog.Builder(mActivity as MainActivity)
        // The DialogClickListener gets index 0 and this fragment.
        dialogBuilder.setSingleChoiceItems(swipeList as Array<CharSequence>, selectedSwipe, DialogClickListener(0, this))
        dialogBuilder.setTitle(getString(R.string.recoverloss_TV8))
        dialog = dialogBuilder.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Settings closed (FragmentCallback kind 4): results on screen are shown again with the new settings.
     */
    fun refreshSettings() {
        // calculate sets this text when it writes results, and resetFields and the zero-loss
        // branch of calculate clear it, so non-empty text means results are on screen.
        if ((v.p as TextView).text.isNotEmpty()) {
            calculate()
        }
    }
}
