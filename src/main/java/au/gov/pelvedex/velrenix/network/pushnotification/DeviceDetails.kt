/*
 * Device details sent as the JSON body of RegisterDeviceCommand; devicePlatform defaults to
 * "android" and is serialised with the other fields.
 */
package au.gov.pelvedex.velrenix.network.pushnotification

import androidx.annotation.Keep

@Keep
data class DeviceDetails (val token: String,
                          val deviceName: String,
                          val deviceOs: String,
                          val deviceVersion: String,
                          val installUUID: String,
                          val timezone: String,
                          val devicePlatform: String = "android")
