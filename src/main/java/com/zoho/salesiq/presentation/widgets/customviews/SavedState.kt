/*
 * Carries a view's saved state plus portal, app id, module, entity id and a widget fetch flag
 * through a Parcel. Portal and module are written as Serializable. Each nullable primitive is
 * written as an int presence marker followed by its value, so a null costs one int.
 * createFromParcel reads the fields in exactly the order writeToParcel writes them, and any
 * reordering must be applied to both.
 */
package com.zoho.salesiq.presentation.widgets.customviews

import android.os.Parcel
import android.os.Parcelable
import com.zoho.salesiq.domain.common.entities.Portal

internal class SavedState(
        val superState: Parcelable?,
        val portal: Portal?,
        val appId: Long?,
        val module: WidgetsView.Module?,
        val entityId: Long?,
        val widgetFetchSuccess: Boolean?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(superState, flags)
        parcel.writeSerializable(portal)
        // A nullable Long can't be written directly. Marker 0 means null with nothing after it;
        // marker 1 means a long follows. For example, appId 42 writes 1 then 42.
        if (appId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(appId)
        }
        // Sits between appId and entityId in the stream, and the reader expects it there.
        parcel.writeSerializable(module)
        if (entityId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(entityId)
        }
        // The flag becomes up to two ints: true writes 1,1, false writes 1,0, and null writes only
        // 0. The reader treats any non-zero second int as true.
        if (widgetFetchSuccess == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (widgetFetchSuccess) 1 else 0)
        }
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two states are equal only when all six fields match, superState by its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SavedState) return false

        if (superState != other.superState) return false
        if (portal != other.portal) return false
        if (appId != other.appId) return false
        if (module != other.module) return false
        if (entityId != other.entityId) return false
        if (widgetFetchSuccess != other.widgetFetchSuccess) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in write order with the 31 multiplier, and each null field counts as
        // 0, so equal states produce equal hashes.
        var result = superState?.hashCode() ?: 0
        result = 31 * result + (portal?.hashCode() ?: 0)
        result = 31 * result + (appId?.hashCode() ?: 0)
        result = 31 * result + (module?.hashCode() ?: 0)
        result = 31 * result + (entityId?.hashCode() ?: 0)
        result = 31 * result + (widgetFetchSuccess?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SavedState(superState=" + superState + ", portal=" + portal + ", appId=" + appId +
                ", module=" + module + ", entityId=" + entityId +
                ", widgetFetchSuccess=" + widgetFetchSuccess + ")"
    }

    /**
     * Android finds the creator through this field named CREATOR when it rebuilds the state from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SavedState> {
        override fun createFromParcel(parcel: Parcel): SavedState {
            // Reads the values back in the order writeToParcel wrote them
            return SavedState(
                    parcel.readParcelable(SavedState::class.java.classLoader),
                    parcel.readSerializable() as Portal?,
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readSerializable() as WidgetsView.Module?,
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, which the platform fills in
         * itself.
         */
        override fun newArray(size: Int): Array<SavedState?> {
            return arrayOfNulls(size)
        }
    }
}
