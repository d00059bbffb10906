/*
 * Takes a held share count, its purchase price, a target average and a new price, passes them to
 * SACalculator.newShareQt, and shows the resulting quantity, costs and total share count.
 * onCreateView finds every required child view and builds ShareCalculatorBinding. onViewCreated
 * then sets the title, menu provider, listeners and row titles, and copies the input texts into
 * four string fields through readInputs. validateInputs and calculate work only on those copied
 * fields, so readInputs must run before either. refreshSettings repeats the read and the
 * calculation, but only while buttonBar is visible.
 */
package app.stock2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.ComponentActivity
import util.ViewFinder as ViewLookup
import app.compat.ViewUtils
import app.forms.ShareCalculatorBinding
import app.forms.TitledRowBinding
import app.prefs.EditorActionListener
import app.format.FormatUtils
import app.ui.UiUtils
import app.binding.ButtonBarBinding
import com.google.android.material.button.MaterialButton
import com.lordeRel.android.activity.MainActivity
import sample.so.SACalculator

class ShareCalculatorFragment : BaseFragment() {
    /**
     * Set only by onCreateView once every view is found. The binding getter throws through !!
     * while this is null, so no view may be touched before onCreateView.
     */
    var _binding: ShareCalculatorBinding? = null
    val binding: ShareCalculatorBinding
        get() = _binding!!
    /**
     * These four hold raw input text filled by readInputs. Reading any of them before readInputs
     * has run throws, because they are lateinit.
     */
    lateinit var origalShare: String
    lateinit var purchasePrice: String
    lateinit var newAveragePrice: String
    lateinit var newPurchasePrice: String
    /**
     * Both are written by calculate. totalShareQty is the held count plus the quantity returned by
     * newShareQt.
     */
    var totalShareQty: Double = 0.0
    var newAverageValue: Double = 0.0

    /**
     * One instance lives as long as the fragment, so onViewCreated can remove it before adding it
     * again for each new view.
     */
    val backCallback = MenuActionHandler(this, 0)
    /**
     * Each lookup either yields a view and goes one level deeper, or falls out of the nesting to
     * the throw at the end. Only the innermost level builds the binding and returns.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // The inflated root must be a ScrollView, because it is cast to one further down.
        val root = inflater.inflate(2131492921, group, false)
        // The id of the last lookup names the view in the error when it is missing
        var id = 2131296376
        val toolbarView = ViewLookup.findChildViewById(root, 2131296376)
        if (toolbarView != null) {
            val toolbarInclude = ButtonBarBinding.bind(toolbarView)
            id = 2131296645
            val nameInput = ViewLookup.findChildViewById(root, 2131296645) as EditText?
            if (nameInput != null) {
                id = 2131296643
                val nameLabel = ViewLookup.findChildViewById(root, 2131296643) as TextView?
                if (nameLabel != null) {
                    id = 2131296646
                    val emailInput = ViewLookup.findChildViewById(root, 2131296646) as EditText?
                    if (emailInput != null) {
                        id = 2131296644
                        val phoneRowView = ViewLookup.findChildViewById(root, 2131296644)
                        if (phoneRowView != null) {
                            val phoneRow = TitledRowBinding.bind(phoneRowView)
                            id = 2131296677
                            val notesInput = ViewLookup.findChildViewById(root, 2131296677) as EditText?
                            if (notesInput != null) {
                                id = 2131296705
                                val buttonBar = ViewLookup.findChildViewById(root, 2131296705) as LinearLayout?
                                if (buttonBar != null) {
                                    id = 2131296706
                                    val statusText = ViewLookup.findChildViewById(root, 2131296706) as TextView?
                                    if (statusText != null) {
                                        id = 2131296712
                                        val codeInput = ViewLookup.findChildViewById(root, 2131296712) as EditText?
                                        if (codeInput != null) {
                                            id = 2131296732
                                            // This view is only checked for presence; it is not
                                            // kept in the binding.
                                            if (ViewLookup.findChildViewById(root, 2131296732) as TextView? != null) {
                                                // The same ScrollView fills two constructor slots,
                                                // so binding.scrollView, returned below, is this
                                                // root.
                                                val scrollView = root as ScrollView
                                                id = 2131296859
                                                val addressRowView = ViewLookup.findChildViewById(root, 2131296859)
                                                if (addressRowView != null) {
                                                    val addressRow = TitledRowBinding.bind(addressRowView)
                                                    id = 2131296860
                                                    val cityRowView = ViewLookup.findChildViewById(root, 2131296860)
                                                    if (cityRowView != null) {
                                                        val cityRow = TitledRowBinding.bind(cityRowView)
                                                        id = 2131296861
                                                        val footerText = ViewLookup.findChildViewById(root, 2131296861) as TextView?
                                                        if (footerText != null) {
                                                            _binding = ShareCalculatorBinding(
                                                                scrollView,
                                                                toolbarInclude,
                                                                nameInput,
                                                                nameLabel,
                                                                emailInput,
                                                                phoneRow,
                                                                notesInput,
                                                                buttonBar,
                                                                statusText,
                                                                codeInput,
                                                                scrollView,
                                                                addressRow,
                                                                cityRow,
                                                                footerText,
                                                            )
                                                            // Returning the root lets onViewCreated receive it
                                                            // and use the binding built just above.
                                                            return binding.scrollView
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
        // Reached only when a lookup returned null, with id still holding that lookup's id. For
        // example, a null from the codeInput lookup leaves 2131296712, whose resource name goes
        // into the message.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    
    /**
     * super sets the title from the "title" argument and throws if arguments are missing while the
     * action bar exists. This fragment therefore still needs arguments, even though the next line
     * replaces the title.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        (activity as MainActivity).supportActionBar?.setTitle(getString(R.string.share_title))
        val componentActivity: ComponentActivity = activity as MainActivity
        // Removing first keeps the same backCallback from being registered twice when the view is
        // created again. addMenuProvider ties it to viewLifecycleOwner, so it shows only while
        // that lifecycle is at least RESUMED and goes away when the view is destroyed.
        componentActivity.removeMenuProvider(backCallback)
        componentActivity.addMenuProvider(backCallback, viewLifecycleOwner, androidx.lifecycle.Lifecycle.State.RESUMED)
        

        (binding.toolbarInclude.secondView as MaterialButton).setOnClickListener(ActionClickListener(this, 0))
        (binding.toolbarInclude.actionButton as MaterialButton).setOnClickListener(ActionClickListener(this, 1))
        // Each of the three views gets its own ActionClickListener on this fragment, with index 0,
        // 1 or 2.
        binding.statusText.setOnClickListener(ActionClickListener(this, 2))
        
        // All four numeric inputs get the same value, 20, through UiUtils.setMaxLength.
        UiUtils.setMaxLength(binding.notesInput, 20)
        UiUtils.setMaxLength(binding.codeInput, 20)
        UiUtils.setMaxLength(binding.nameInput, 20)
        UiUtils.setMaxLength(binding.emailInput, 20)
        
        val button = binding.toolbarInclude.actionButton as MaterialButton
        // The keyboard action on the last input goes to the same actionButton that has
        // ActionClickListener index 1.
        binding.emailInput.setOnEditorActionListener(EditorActionListener(button))
        // The three titled rows get fixed titles here; their subtitles are filled by calculate.
        binding.phoneRow.title.setText(getString(R.string.share_buy_title))
        binding.cityRow.title.setText(getString(R.string.share_total_shares))
        binding.addressRow.title.setText(getString(R.string.share_total_cost))
        
        // Fills the lateinit fields, so later calls to validateInputs or calculate do not throw.
        readInputs()
    }
    
    /**
     * Uses the fields as they were last read, not the current input text, so callers run
     * readInputs first. Example: 100 shares at 10 give newPurchaseQty 1000. If newShareQt returns
     * 50 and the new price is 20, newPurchaseAmount is 1000, addressRow shows 2000, phoneRow shows
     * 50 and cityRow shows 150.
     */
    fun calculate(){
        // validateInputs returns true on a problem, so the negation lets the calculation run only
        // when it returns false.
        if(!validateInputs()){
            val obj = SACalculator()
            // Despite its name, this is the cost of the shares already held: the count times the
            // purchase price.
            val newPurchaseQty = origalShare.toDouble() * purchasePrice.toDouble()
            newAverageValue = newAveragePrice.toDouble()
            val shareQuantity =    obj.newShareQt(origalShare.toDouble(), purchasePrice.toDouble(), newPurchasePrice.toDouble(), newAverageValue, 562454645454549000.0)
            // The shares already held plus the extra quantity give the holding size after the new
            // purchase.
            totalShareQty = origalShare.toDouble() + shareQuantity
            // The cost of the extra shares at the new price, also shown on its own in nameLabel.
            val newPurchaseAmount = shareQuantity * newPurchasePrice.toDouble()
    
    
            binding.footerText.setText(getString(R.string.share_new_cost_title))
            // The total cost is the old holding's cost plus the cost of the new purchase.
            binding.addressRow.subtitle.setText(FormatUtils.formatAmount(newPurchaseQty + newPurchaseAmount))
            binding.nameLabel.setText(FormatUtils.formatAmount(newPurchaseAmount))
            binding.phoneRow.subtitle.setText(FormatUtils.formatQuantity(shareQuantity))
            
        // These last steps are still inside the if, so nothing is shown or scrolled when
        // validation fails.
        binding.cityRow.subtitle.setText(FormatUtils.formatQuantity(totalShareQty))
        binding.scrollView.scrollTo(0, binding.scrollView.bottom)
        // buttonBar is passed to ViewUtils.show here, and refreshSettings checks its visibility to
        // decide whether to recompute.
        ViewUtils.show(binding.buttonBar)
        }
    }
    
    // Returns true when an input is missing or out of range, after showing a message
    fun validateInputs(): Boolean {
        // Checks the fields in the order count, purchase price, average, new price, and stops at
        // the first bad one. A value fails when it does not parse as a Double or is exactly the
        // text "0", so "0.0" passes this check.
        when {
            origalShare.toDoubleOrNull() == null ||  origalShare.contentEquals("0")-> {
                UiUtils.showMessage(activity!!, getString(R.string.share_enter) + FormatUtils.formatLabel(getString(R.string.share_count_label)))
                binding.notesInput.requestFocus()
                return true
            }
            purchasePrice.toDoubleOrNull() == null ||  purchasePrice.contentEquals("0") -> {
                UiUtils.showMessage(activity!!, getString(R.string.share_enter) + FormatUtils.formatLabel(getString(R.string.share_price_label)))
                binding.codeInput.requestFocus()
                return true
            }
            // There is no return here: control falls through to the end, which focuses nameInput
            // (the average's input) and returns true.
            newAveragePrice.toDoubleOrNull() == null ||   newAveragePrice.contentEquals("0")  -> {
                UiUtils.showMessage(activity!!, getString(R.string.share_enter) + FormatUtils.formatLabel(getString(R.string.share_average_label)))
            }
            newPurchasePrice.toDoubleOrNull() == null || newPurchasePrice.contentEquals("0") -> {
                UiUtils.showMessage(activity!!, getString(R.string.share_enter) + FormatUtils.formatLabel(getString(R.string.share_new_price_label)))
                binding.emailInput.requestFocus()
                return true
            }
            else -> {
                // With all four parsed, the average must lie strictly between the purchase price
                // and the new price. Example: purchase 10 and new 20 accept an average of 15 but
                // reject 20 or 10.
                if(purchasePrice.toDouble() <= newPurchasePrice.toDouble()){
                    if(newAveragePrice.toDouble() >= newPurchasePrice.toDouble()){
                        UiUtils.showMessage(activity!!, getString(R.string.share_average_label) + " " + getString(R.string.share_less_than) + " " + FormatUtils.formatLabel(getString(R.string.share_new_price_label)) + " " + getString(R.string.share_and_more) + " " +  FormatUtils.formatLabel(getString(R.string.share_price_label)))
                    }else if(newAveragePrice.toDouble() <= purchasePrice.toDouble()){
                        UiUtils.showMessage(activity!!, getString(R.string.share_average_label) + " " + getString(R.string.share_more_than) + " " + FormatUtils.formatLabel(getString(R.string.share_price_label)) + " " + getString(R.string.share_and_less) + " " +  FormatUtils.formatLabel(getString(R.string.share_new_price_label)))
                    }else{
                        return false
                    }
                }else if(purchasePrice.toDouble() >= newPurchasePrice.toDouble()){
                    if(newAveragePrice.toDouble() <= newPurchasePrice.toDouble()){
                        UiUtils.showMessage(activity!!, getString(R.string.share_average_label) + " " + getString(R.string.share_more_than) + " " + FormatUtils.formatLabel(getString(R.string.share_new_price_label)) + " " + getString(R.string.share_and_less) + " " +  FormatUtils.formatLabel(getString(R.string.share_price_label)))
                    }else if(purchasePrice.toDouble() <= newAveragePrice.toDouble()){
                        UiUtils.showMessage(activity!!, getString(R.string.share_average_label) + " " + getString(R.string.share_less_than) + " " + FormatUtils.formatLabel(getString(R.string.share_price_label)) + " " + getString(R.string.share_and_more) + " " +  FormatUtils.formatLabel(getString(R.string.share_new_price_label)))
                    }else{
                        return false
                    }
                }else{
                    return false
                }

            }
        }
        // Every range message and the average message end here, so focus goes to nameInput, where
        // the average is typed.
        binding.nameInput.requestFocus()
        return true
    }
    
    /**
     * Mapping of inputs to fields: notesInput is the held count, codeInput the purchase price,
     * nameInput the average and emailInput the new price. validateInputs focuses these same inputs
     * when a value is bad.
     */
    fun readInputs() {
        origalShare =  UiUtils.getInputText(binding.notesInput)
        purchasePrice =   UiUtils.getInputText(binding.codeInput)
        newAveragePrice = UiUtils.getInputText(binding.nameInput)
        newPurchasePrice =   UiUtils.getInputText(binding.emailInput)
    }
    
    

    /**
     * Settings closed (FragmentCallback kind 2): results on screen are shown again with the new settings.
     */
    fun refreshSettings() {
        // Recomputes only while buttonBar is VISIBLE. Otherwise nothing is read or calculated, and
        // no validation message appears.
        if (binding.buttonBar.visibility == View.VISIBLE) {
            readInputs()
            calculate()
        }
    }
}
