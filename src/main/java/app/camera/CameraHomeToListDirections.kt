/*
 * Navigation action from the camera home screen to the camera list. It carries a list type, a
 * count, an id array and an optional camera id. The arguments getter packs them into a Bundle
 * under the keys that CameraListArgs.fromBundle reads back, and actionId selects the destination.
 */
package app.camera

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import au.gov.pelvedex.velrenix.camera.CameraListType
import com.livetrafficnsw.R
import java.io.Serializable

class CameraHomeToListDirections constructor(
  public val cameraListType: CameraListType,
  public val count: Int,
  public val cameraListIds: Array<String>,
  public val cameraId: String?
) : NavDirections {
  public override val actionId: Int get() = R.id.action_cameraHomeFragment_to_cameraListFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  public override val arguments: Bundle get() {
    val result = Bundle()
    // The list type is stored as Parcelable if its class implements it, otherwise as Serializable,
    // which covers enums. Any other type throws each time arguments is read.
    if (Parcelable::class.java.isAssignableFrom(CameraListType::class.java)) {
      result.putParcelable("cameraListType", this.cameraListType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CameraListType::class.java)) {
      result.putSerializable("cameraListType", this.cameraListType as Serializable)
    } else {
      throw UnsupportedOperationException(CameraListType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putInt("count", this.count)
    result.putStringArray("cameraListIds", this.cameraListIds)
    // A null cameraId is still written, so the key exists and fromBundle accepts it as null.
    result.putString("cameraId", this.cameraId)
    return result
  }

  public override fun hashCode(): Int {
    var result = 0
    // Fields are combined with the multiplier 31. The array is hashed by content, and a null
    // cameraId adds 0.
    result = 31 * result + cameraListType.hashCode()
    result = 31 * result + count
    result = 31 * result + java.util.Arrays.hashCode(cameraListIds)
    result = 31 * result + (cameraId?.hashCode() ?: 0)
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CameraHomeToListDirections) return false
    if (cameraListType != other.cameraListType) return false
    if (count != other.count) return false
    if (cameraListIds != other.cameraListIds) return false
    if (cameraId != other.cameraId) return false
    return true
  }

  public override fun toString(): String =
      "ActionCameraHomeFragmentToCameraListFragment(cameraListType=" + cameraListType + ", count=" +
      count + ", cameraListIds=" + java.util.Arrays.toString(cameraListIds) + ", cameraId=" + cameraId + ")"
}
