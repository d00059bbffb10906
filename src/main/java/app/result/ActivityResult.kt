/*
 * Holds the result code and optional Intent returned to an activity, and makes the pair
 * Parcelable.
 */
package app.result

import A1.p_2
import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

class ActivityResult(

    val data: Intent?,
    val resultCode: Int
) : Parcelable {
    override fun toString(): String {
        // Known codes print by name, and any other code, such as 5, prints as its number.
        val code = when (resultCode) {
            Activity.RESULT_OK -> "RESULT_OK"
            Activity.RESULT_CANCELED -> "RESULT_CANCELED"
            else -> resultCode.toString()
        }
        return "ActivityResult{" +
                "resultCode=" + code +
                ", data=" + data +
                '}'
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // Writes the code, then a 0/1 presence flag, then the Intent only when present. A reader
        // must check the flag before reading an Intent.
        dest.writeInt(if (data == null) 0 else 1)
        if (data != null) {
            data.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<ActivityResult> = p_2(28) as Parcelable.Creator<ActivityResult>
    }
}
