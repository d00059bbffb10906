/*
 * Filters the fragment's listofCurrency as the search text changes, keeping only countries that
 * contain the query. The result is stored both in the fragment's currencyList and in the list
 * adapter's countries.
 */
package app.stock2

import android.util.Log
import android.widget.SearchView
import app.stocklist.CountryListAdapter
import currency.CurrencyItem
import java.util.Locale

class SearchTextListener(val fragment: CurrencyListFragment): SearchView.OnQueryTextListener{
        override fun onQueryTextChange(newText: String?): Boolean {
            val currencyList = ArrayList<CurrencyItem>()
            for (i in 0 until fragment.listofCurrency.size) {
                // Both sides are lowercased with the default locale, so matching ignores case. An
                // empty query matches every item, and a null query becomes the text "null".
                if (fragment.listofCurrency[i].country.lowercase(Locale.getDefault()).contains((newText.toString().lowercase(Locale.getDefault())))) {
                    currencyList.add(
                        CurrencyItem(
                            fragment.listofCurrency[i].country,
                            fragment.listofCurrency[i].symbol
                        )
                    )
                }
            }
            fragment.currencyList = currencyList.toMutableList()
            val adapter = fragment.binding!!.content.list.adapter as CountryListAdapter
            adapter.countries = currencyList
            Log.d("beforeText", "aftertext")
            return true
        }


        /**
         * Returning true marks the submit as handled, so SearchView does nothing further with it.
         */
        override fun onQueryTextSubmit(query: String?): Boolean {
            return true
        }

    }
