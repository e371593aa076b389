/*
 * Navigation arguments for the camera list screen, read back from the Bundle that
 * CameraHomeToListDirections.arguments writes. fromBundle requires all four keys to be present. A
 * missing key, a null list type or a null id array throws IllegalArgumentException, while cameraId
 * may be null. equals, hashCode and toString use the same field order as the directions class.
 */
package app.camera

import android.os.Bundle
import android.os.Parcelable
import au.gov.pelvedex.velrenix.camera.CameraListType
import androidx.navigation.NavArgs
import java.io.Serializable

class CameraListArgs(
    val cameraListType: CameraListType,
    val count: Int,
    val cameraListIds: Array<String>,
    val cameraId: String?
) : NavArgs {
  override fun hashCode(): Int {
    var result = 0
    // The combination matches the directions class: the array is hashed by content and a null
    // cameraId adds 0.
    result = 31 * result + cameraListType.hashCode()
    result = 31 * result + count
    result = 31 * result + java.util.Arrays.hashCode(cameraListIds)
    result = 31 * result + (cameraId?.hashCode() ?: 0)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CameraListArgs) return false
    if (cameraListType != other.cameraListType) return false
    if (count != other.count) return false
    if (cameraListIds != other.cameraListIds) return false
    if (cameraId != other.cameraId) return false
    return true
  }

  override fun toString(): String =
      "CameraListFragmentArgs(cameraListType=" + cameraListType + ", count=" + count +
      ", cameraListIds=" + java.util.Arrays.toString(cameraListIds) + ", cameraId=" + cameraId + ")"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CameraListArgs {
      // The class loader is set before any read, so a Parcelable list type can be rebuilt with
      // this app's classes.
      bundle.classLoader = CameraListArgs::class.java.classLoader
      val __cameraListType : CameraListType?
      if (bundle.containsKey("cameraListType")) {
        // The list type is read only if its class is Parcelable or Serializable. The cast then
        // requires the stored value to be a CameraListType or null.
        if (Parcelable::class.java.isAssignableFrom(CameraListType::class.java) ||
            Serializable::class.java.isAssignableFrom(CameraListType::class.java)) {
          __cameraListType = bundle.get("cameraListType") as CameraListType?
        } else {
          throw UnsupportedOperationException(CameraListType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__cameraListType == null) {
          throw IllegalArgumentException("Argument \"cameraListType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cameraListType\" is missing and does not have an android:defaultValue")
      }
      val __count : Int
      if (bundle.containsKey("count")) {
        // The key must be present, even though getInt alone would quietly return 0 when it is
        // absent.
        __count = bundle.getInt("count")
      } else {
        throw IllegalArgumentException("Required argument \"count\" is missing and does not have an android:defaultValue")
      }
      val __cameraListIds : Array<String>?
      if (bundle.containsKey("cameraListIds")) {
        __cameraListIds = bundle.getStringArray("cameraListIds")
        if (__cameraListIds == null) {
          throw IllegalArgumentException("Argument \"cameraListIds\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cameraListIds\" is missing and does not have an android:defaultValue")
      }
      val __cameraId : String?
      if (bundle.containsKey("cameraId")) {
        // The key must exist, but its value may be null, matching how the directions class always
        // writes it.
        __cameraId = bundle.getString("cameraId")
      } else {
        throw IllegalArgumentException("Required argument \"cameraId\" is missing and does not have an android:defaultValue")
      }
      return CameraListArgs(__cameraListType, __count, __cameraListIds, __cameraId)
    }
  }
}
