/*
 * Rebuilds a CurrencyItem by reading country and then symbol, matching the write order. A null
 * string becomes empty.
 */
package currency

import android.os.Parcel
import android.os.Parcelable

class CurrencyItemCreator : Parcelable.Creator<CurrencyItem> {
    override fun createFromParcel(parcel: Parcel): CurrencyItem {
        return CurrencyItem(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
        )
    }

    override fun newArray(size: Int): Array<CurrencyItem?> {
        return arrayOfNulls(size)
    }
}
