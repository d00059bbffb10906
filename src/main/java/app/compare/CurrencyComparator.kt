/*
 * Sorts currency items alphabetically by country name without regard to case, so "brazil" comes
 * before "Canada".
 */
package app.compare

import currency.CurrencyItem

/**
 * Orders the currency list; kind 3 = by country name, ignoring case.
 */
class CurrencyComparator(val kind: Int) : Comparator<CurrencyItem> {
    override fun compare(a: CurrencyItem, b: CurrencyItem): Int = a.country.compareTo(b.country, ignoreCase = true)
}
