/*
 * Rebuilds an AppVersion by reading a long id and then a string version, matching
 * AppVersion.writeToParcel.
 */
package app.expense.model

import android.os.Parcel
import android.os.Parcelable

class AppVersionCreator: Parcelable.Creator<AppVersion> {

    override fun createFromParcel(source: Parcel?): AppVersion {
        return AppVersion(
                id = source!!.readLong(),
                version = source.readString()
        )
    }

    override fun newArray(size: Int): Array<out AppVersion?> {
        // Returns an array of nulls of the requested length.
        return arrayOfNulls(size)
    }
}
