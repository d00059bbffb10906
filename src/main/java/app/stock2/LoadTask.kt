/*
 * Collects one currency entry per country across all available locales. The country name comes
 * from the default locale's display text, and the symbol is written as the country's own locale
 * shows it. The list is then sorted and saved to the preferences.
 */
package app.stock2

import app.prefs.Preferences
import currency.CurrencyItem
import java.util.Currency
import java.util.Locale
import java.util.concurrent.ExecutorService

/**
 * Builds the list of countries with their currency symbols, sorted by country name, stores it in
 * the preferences and shuts the pool it ran on down. Kind 1 runs on first start, kind 0 after a
 * settings reset.
 */
class LoadTask(val executor: ExecutorService, val kind: Int) : Runnable {
    override fun run() {
        try {
            val countries = LinkedHashMap<String, CurrencyItem>()
            for (locale in Locale.getAvailableLocales()) {
                val country = locale.displayCountry
                // Locales without a country are skipped. Several locales share a country, for
                // example two languages of one region; the first one met keeps its symbol.
                if (country.isEmpty() || countries.containsKey(country)) continue
                try {
                    // `getInstance` may return null for a region without a currency, or throw for
                    // an unsupported one; both leave the country out.
                    val currency = Currency.getInstance(locale) ?: continue
                    countries[country] = CurrencyItem(country, currency.getSymbol(locale))
                } catch (e: IllegalArgumentException) {
                    // a region without a currency
                }
            }
            // Plain String order compares UTF-16 code units, so "Åland Islands" sorts after every
            // name starting with A to Z.
            val list = ArrayList(countries.values.sortedBy { it.country })
            Preferences.getInstance().setCountryList(list)
        } finally {
            // The pool is shut down even when building throws, and the stored list is then left
            // unchanged.
            executor.shutdown()
        }
    }
}
