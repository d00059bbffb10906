package app.widgets

import android.widget.TextView

/**
 * The currency list's empty state: the text that reloads the list when tapped.
 */
class EmptyStateBinding(val refreshData: TextView)
