/*
 * Holds an id and a version string, and writes them to a Parcel as a long and then a string, the
 * order in which AppVersionCreator reads them back.
 */
package app.expense.model

import android.os.Parcel
import android.os.Parcelable

data class AppVersion(var id: Long = 0L,
                      var version: String? = null): Parcelable {

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest!!.writeLong(id)
        dest.writeString(version)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppVersion> = AppVersionCreator()
    }
}
