/*
 * Turns Parcel data written by Currency.writeToParcel back into a Currency.
 */
package app.expense.model

import android.os.Parcel
import android.os.Parcelable

class CurrencyCreator: Parcelable.Creator<Currency> {

    override fun createFromParcel(source: Parcel?): Currency {
        return Currency(
                id = if (source!!.readInt() != 0) source.readLong() else null,
                symbol = source.readString(),
                name = source.readString()
        )
    }

    override fun newArray(size: Int): Array<out Currency?> {
        return arrayOfNulls(size)
    }
}
