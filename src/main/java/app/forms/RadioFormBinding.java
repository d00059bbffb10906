/*
 * View binding for the stock layout that also works as a mutable holder of values. inflate looks
 * up each required child in a fixed order, wraps included rows in ButtonBarBinding or
 * TitledRowBinding, and on success fills every field with a view or nested binding; otherwise it
 * throws NullPointerException naming the first missing id. The setters later overwrite single
 * fields with CharSequence or Integer values. setPayload stores a copy of a byte array together
 * with its type, after a check on the type already stored. No field is final, and only the default
 * constructor exists, so a binding created with new starts with every field null.
 */
package app.forms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.ButtonBarBinding;
import com.google.android.gms.internal.ads.Ot;

import util.ViewFinder;

public final class RadioFormBinding {
    // Each field holds either an inflated view or a value set through the setters.
    public Object rootView;
    /**
     * inflate stores the stockbar_1 LinearLayout here; setFirstBar replaces it with text.
     */
    public Object firstBar;
    /**
     * inflate stores the stockbar_2 LinearLayout here; setSecondBar replaces it with text.
     */
    public Object secondBar;
    /**
     * inflate stores the thresholdbox LinearLayout here; setThresholdBox replaces it with text.
     */
    public Object thresholdBox;
    /**
     * The ButtonBarBinding of header_include; no setter changes it.
     */
    public Object header;
    /**
     * inflate stores the button_1 RadioButton here; setPayload replaces it with a copied byte
     * array.
     */
    public Object payload;
    /**
     * inflate stores the button_2 RadioButton here; setPayload replaces it with the Integer type
     * of the stored bytes.
     */
    public Object payloadType;
    /**
     * inflate stores the quality_1 RadioButton here; setHeight replaces it with an Integer.
     */
    public Object height;
    /**
     * inflate stores the quality_2 RadioButton here; setIndex replaces it with an Integer.
     */
    public Object index;
    /**
     * The edittext_left input from inflate; no setter changes it.
     */
    public Object leftInput;
    /**
     * The side_label input from inflate; no setter changes it.
     */
    public Object middleInput;
    /**
     * inflate stores the middle_input EditText here; setSustain replaces it with an Integer.
     */
    public Object sustain;
    /**
     * inflate stores the threshold_input EditText here; setThresholdInput replaces it with an
     * Integer.
     */
    public Object thresholdInput;
    /**
     * inflate stores the amount_table EditText here; setAmount replaces it with an Integer.
     */
    public Object amount;
    /**
     * inflate stores the discount_1 EditText here; setDiscount replaces it with an Integer.
     */
    public Object discount;
    /**
     * inflate stores the TitledRowBinding of stock_priority here; setPriority replaces it with an
     * Integer.
     */
    public Object priority;
    /**
     * inflate stores the TitledRowBinding of stock_quantity here; setQuantity replaces it with an
     * Integer.
     */
    public Object quantity;
    /**
     * inflate stores the TitledRowBinding of stock_footer here; setFooter replaces it with text.
     */
    public Object footer;
    /**
     * inflate stores the TitledRowBinding of stock_title here; setCaption replaces it with text.
     */
    public Object caption;
    /**
     * inflate stores the threshold_1 TextView here; setThreshold replaces it with text.
     */
    public Object threshold;
    /**
     * The discount_2 TextView from inflate; no setter changes it.
     */
    public Object endLabel;
    /**
     * The stock_qty TextView from inflate; no setter changes it.
     */
    public Object stockLabel;
    /**
     * The crypto Switch from inflate; no setter changes it.
     */
    public Object switchValue;

    /**
     * Inflates R.layout.stock without attaching it to parent, then checks children in this order:
     * header_include, stock_radiogroup, button_1, button_2, edittext_left, stockbar_1, stockbar_2,
     * stock_priority, stock_quantity, stock_footer, stock_title, side_label, middle_input,
     * threshold_1, threshold_input, thresholdbox, thresholdgroup, quality_1, quality_2,
     * amount_table, discount_1, discount_2, stock_qty, crypto. The first failed lookup stops the
     * chain; for example, if button_2 and crypto are both absent, only button_2 is named.
     */
    @NonNull
    public static RadioFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Every failing branch sets i to the missing id before falling through to the throw at the
        // end.
        int i;
        View inflate = inflater.inflate(R.layout.stock, parent, false);
        View childAt = ViewFinder.findChildViewById(inflate, R.id.header_include);
        if (childAt != null) {
            ButtonBarBinding header = ButtonBarBinding.bind(childAt);
            // stock_radiogroup must be present but is not kept in any field.
            if ((RadioGroup) ViewFinder.findChildViewById(inflate, R.id.stock_radiogroup) == null) {
                i = R.id.stock_radiogroup;
            } else {
                RadioButton payload = (RadioButton) ViewFinder.findChildViewById(inflate, R.id.button_1);
                if (payload != null) {
                    RadioButton payloadtype = (RadioButton) ViewFinder.findChildViewById(inflate, R.id.button_2);
                    if (payloadtype != null) {
                        EditText edittext_left = (EditText) ViewFinder.findChildViewById(inflate, R.id.edittext_left);
                        if (edittext_left != null) {
                            LinearLayout gridbutton = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.stockbar_1);
                            if (gridbutton != null) {
                                LinearLayout stockbar2 = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.stockbar_2);
                                if (stockbar2 != null) {
                                    View priorityView = ViewFinder.findChildViewById(inflate, R.id.stock_priority);
                                    if (priorityView != null) {
                                        // TitledRowBinding.bind throws its own
                                        // NullPointerException if text_1 or text_2 is missing
                                        // inside the row, before any later id here is checked.
                                        TitledRowBinding priority = TitledRowBinding.bind(priorityView);
                                        View quantityView = ViewFinder.findChildViewById(inflate, R.id.stock_quantity);
                                        if (quantityView != null) {
                                            TitledRowBinding quantity = TitledRowBinding.bind(quantityView);
                                            View footerView = ViewFinder.findChildViewById(inflate, R.id.stock_footer);
                                            if (footerView != null) {
                                                TitledRowBinding footer = TitledRowBinding.bind(footerView);
                                                View captionView = ViewFinder.findChildViewById(inflate, R.id.stock_title);
                                                if (captionView != null) {
                                                    TitledRowBinding caption = TitledRowBinding.bind(captionView);
                                                    // side_label goes into middleInput and middle_input
                                                    // into sustain, so the field names do not follow the
                                                    // ids.
                                                    EditText middleinput = (EditText) ViewFinder.findChildViewById(inflate, R.id.side_label);
                                                    if (middleinput != null) {
                                                        EditText sustain = (EditText) ViewFinder.findChildViewById(inflate, R.id.middle_input);
                                                        if (sustain != null) {
                                                            TextView threshold = (TextView) ViewFinder.findChildViewById(inflate, R.id.threshold_1);
                                                            if (threshold != null) {
                                                                EditText thresholdInput = (EditText) ViewFinder.findChildViewById(inflate, R.id.threshold_input);
                                                                if (thresholdInput != null) {
                                                                    LinearLayout thresholdbox = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.thresholdbox);
                                                                    if (thresholdbox != null) {
                                                                        // Like stock_radiogroup, thresholdgroup is only
                                                                        // checked for presence.
                                                                        if ((RadioGroup) ViewFinder.findChildViewById(inflate, R.id.thresholdgroup) == null) {
                                                                            i = R.id.thresholdgroup;
                                                                        } else {
                                                                            RadioButton quality = (RadioButton) ViewFinder.findChildViewById(inflate, R.id.quality_1);
                                                                            if (quality != null) {
                                                                                RadioButton value = (RadioButton) ViewFinder.findChildViewById(inflate, R.id.quality_2);
                                                                                if (value != null) {
                                                                                    EditText amount = (EditText) ViewFinder.findChildViewById(inflate, R.id.amount_table);
                                                                                    if (amount != null) {
                                                                                        EditText discount = (EditText) ViewFinder.findChildViewById(inflate, R.id.discount_1);
                                                                                        if (discount != null) {
                                                                                            TextView end = (TextView) ViewFinder.findChildViewById(inflate, R.id.discount_2);
                                                                                            if (end != null) {
                                                                                                TextView stock = (TextView) ViewFinder.findChildViewById(inflate, R.id.stock_qty);
                                                                                                if (stock != null) {
                                                                                                    Switch crypto = (Switch) ViewFinder.findChildViewById(inflate, R.id.crypto);
                                                                                                    if (crypto != null) {
                                                                                                        // The root is cast only after every child is found,
                                                                                                        // so a root that is not a LinearLayout throws
                                                                                                        // ClassCastException here rather than the
                                                                                                        // missing-view error.
                                                                                                        LinearLayout rootView = (LinearLayout) inflate;
                                                                                                        // The binding is created empty and filled one field
                                                                                                        // at a time, since no constructor takes the views.
                                                                                                        RadioFormBinding binding = new RadioFormBinding();
                                                                                                        binding.rootView = rootView;
                                                                                                        binding.header = header;
                                                                                                        binding.payload = payload;
                                                                                                        binding.payloadType = payloadtype;
                                                                                                        binding.leftInput = edittext_left;
                                                                                                        binding.firstBar = gridbutton;
                                                                                                        binding.secondBar = stockbar2;
                                                                                                        binding.priority = priority;
                                                                                                        binding.quantity = quantity;
                                                                                                        binding.footer = footer;
                                                                                                        binding.caption = caption;
                                                                                                        binding.middleInput = middleinput;
                                                                                                        binding.sustain = sustain;
                                                                                                        binding.threshold = threshold;
                                                                                                        binding.thresholdInput = thresholdInput;
                                                                                                        binding.thresholdBox = thresholdbox;
                                                                                                        binding.height = quality;
                                                                                                        binding.index = value;
                                                                                                        binding.amount = amount;
                                                                                                        binding.discount = discount;
                                                                                                        binding.endLabel = end;
                                                                                                        binding.stockLabel = stock;
                                                                                                        binding.switchValue = crypto;
                                                                                                        return binding;
                                                                                                    }
                                                                                                    i = R.id.crypto;
                                                                                                } else {
                                                                                                    i = R.id.stock_qty;
                                                                                                }
                                                                                            } else {
                                                                                                i = R.id.discount_2;
                                                                                            }
                                                                                        } else {
                                                                                            i = R.id.discount_1;
                                                                                        }
                                                                                    } else {
                                                                                        i = R.id.amount_table;
                                                                                    }
                                                                                } else {
                                                                                    i = R.id.quality_2;
                                                                                }
                                                                            } else {
                                                                                i = R.id.quality_1;
                                                                            }
                                                                        }
                                                                    } else {
                                                                        i = R.id.thresholdbox;
                                                                    }
                                                                } else {
                                                                    i = R.id.threshold_input;
                                                                }
                                                            } else {
                                                                i = R.id.threshold_1;
                                                            }
                                                        } else {
                                                            i = R.id.middle_input;
                                                        }
                                                    } else {
                                                        i = R.id.side_label;
                                                    }
                                                } else {
                                                    i = R.id.stock_title;
                                                }
                                            } else {
                                                i = R.id.stock_footer;
                                            }
                                        } else {
                                            i = R.id.stock_quantity;
                                        }
                                    } else {
                                        i = R.id.stock_priority;
                                    }
                                } else {
                                    i = R.id.stockbar_2;
                                }
                            } else {
                                i = R.id.stockbar_1;
                            }
                        } else {
                            i = R.id.edittext_left;
                        }
                    } else {
                        i = R.id.button_2;
                    }
                } else {
                    i = R.id.button_1;
                }
            }
        } else {
            i = R.id.header_include;
        }
        // getResourceName turns the recorded id into its full resource name for the message, so a
        // missing crypto view is reported by that id's name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Only a byte array stored by an earlier call, with its Integer payloadType, is weighed
     * against the new one; anything else in payload, such as an inflated view, is replaced.
     */
    public void setPayload(byte[] bytes, int type) {
        // When no bytes are stored yet, bytes of any type are accepted.
        if (payload instanceof byte[]) {
            // Boxing type lets it be compared with equals against the Integer 3.
            Integer newType = type;
            // The guard can return only when the new type is not 3; for example, setPayload(b, 3)
            // always reaches the store below and replaces a stored array.
            Integer preferredType = 3;
            int ignored = Ot.a;
            // Existing data of type 3 is only replaced by new data of type 3.
            if (!newType.equals(preferredType) && Ot.d((Integer) payloadType, preferredType)) {
                // Returning here leaves both payload and payloadType as they were.
                return;
            }
        }
        // Cloning keeps later changes to the caller's array out of the stored copy; a null bytes
        // argument throws NullPointerException here.
        payload = bytes.clone();
        // Autoboxed to Integer, which the cast in the guard depends on for the next call.
        payloadType = type;
    }

    /**
     * This setter and those below only assign their field, with no view update or check; after the
     * call, the field no longer holds the view that inflate stored.
     */
    public void setThresholdBox(@Nullable CharSequence thresholdBox) {
        this.thresholdBox = thresholdBox;
    }

    public void setSecondBar(@Nullable CharSequence secondBar) {
        this.secondBar = secondBar;
    }

    public void setFirstBar(@Nullable CharSequence firstBar) {
        this.firstBar = firstBar;
    }

    public void setCaption(@Nullable CharSequence caption) {
        this.caption = caption;
    }

    public void setThreshold(@Nullable CharSequence threshold) {
        this.threshold = threshold;
    }

    public void setAmount(@Nullable Integer amount) {
        this.amount = amount;
    }

    public void setThresholdInput(@Nullable Integer thresholdInput) {
        this.thresholdInput = thresholdInput;
    }

    public void setSustain(@Nullable Integer sustain) {
        this.sustain = sustain;
    }

    public void setQuantity(@Nullable Integer quantity) {
        this.quantity = quantity;
    }

    public void setPriority(@Nullable Integer priority) {
        this.priority = priority;
    }

    public void setDiscount(@Nullable Integer discount) {
        this.discount = discount;
    }

    /**
     * After this call, rootView holds text instead of the inflated root LinearLayout.
     */
    public void setRootView(@Nullable CharSequence rootView) {
        this.rootView = rootView;
    }

    public void setIndex(@Nullable Integer index) {
        this.index = index;
    }

    public void setHeight(@Nullable Integer height) {
        this.height = height;
    }

    public void setFooter(@Nullable CharSequence footer) {
        this.footer = footer;
    }
}
