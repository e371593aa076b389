/*
 * Defines the saved area table: a circle given by centre and radius, plus display text, name and
 * notification id.
 */
package au.gov.pelvedex.velrenix.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng

/**
 * An areaId of 0 lets Room generate the key on insert.
 */
@Entity
data class SavedAreaViewModelDB constructor(
        var radius: Int = 0,
        var centreLatLng: LatLng? = null,
        var areaDisplayText: String = "",
        var areaName: String = "",
        var notificationId: String = "",
        @PrimaryKey(autoGenerate = true) var areaId: Long = 0L
)
