/*
 * Room calls these converters for columns it cannot store directly. LatLng pairs go through LL as
 * comma text, and string lists and sets go through the shared Jackson mapper as JSON arrays.
 */
package converters

import androidx.room.TypeConverter
import au.com.pelrilix.laframework.util.json.JacksonResponseMapper
import com.google.android.gms.maps.model.LatLng

/**
 * Room type converters of LTDatabase: LatLng columns as text (see LL), lists and sets of strings as JSON.
 */
class LogService {

    /**
     * Only the Android LatLng pair passes null through; the bounds pair takes and returns non-null
     * values.
     */
    @TypeConverter
    fun fromLatLng(latLng: LatLng?): String? = latLng?.let { LL.fromLatLng(it) }

    @TypeConverter
    fun toLatLng(text: String?): LatLng? = LL.toLatLng(text)

    @TypeConverter
    fun fromBounds(latLng: com.google.maps.model.LatLng): String = LL.fromBounds(latLng)

    @TypeConverter
    fun toBounds(text: String): com.google.maps.model.LatLng = LL.toBounds(text)

    @TypeConverter
    fun fromList(list: List<String>): String = JacksonResponseMapper.getInstance().mapToJson(list)

    /**
     * If the mapper gives back null, the entity gets an empty list instead.
     */
    @TypeConverter
    fun toList(json: String): List<String> =
        JacksonResponseMapper.getInstance().mapListFromJson<String>(json, String::class.java) ?: emptyList()

    @TypeConverter
    fun fromSet(set: Set<String>): String = JacksonResponseMapper.getInstance().mapToJson(set)

    /**
     * A set is read back as a list first, so duplicates in the stored JSON collapse and the order
     * of first appearance is kept.
     */
    @TypeConverter
    fun toSet(json: String): Set<String> = toList(json).toSet()
}
