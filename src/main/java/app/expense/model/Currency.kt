/*
 * Carries a currency's optional id, symbol and name through a Parcel. The id goes first, behind a
 * presence flag, and then symbol and name follow as strings, in the exact order CurrencyCreator
 * reads them.
 */
package app.expense.model

import android.os.Parcel
import android.os.Parcelable

data class Currency(var id: Long? = null,
                    var symbol: String? = null,
                    var name: String? = null): Parcelable {

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // A leading 1 or 0 marks whether the nullable id follows
        if (id != null) {
            dest!!.writeInt(1)
            dest.writeLong(id!!)
        } else {
            dest!!.writeInt(0)
        }
        // Strings go in without flags because writeString already accepts null.
        dest.writeString(symbol)
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Currency> = CurrencyCreator()
    }
}
