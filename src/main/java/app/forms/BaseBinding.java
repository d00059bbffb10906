/*
 * Abstract ViewDataBinding subclass that only passes the root view up.
 */
package app.forms;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    public BaseBinding(View view) {
        super(view);
    }
}
