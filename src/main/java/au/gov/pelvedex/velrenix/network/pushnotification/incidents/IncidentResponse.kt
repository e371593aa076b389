/*
 * View model for an incident alert reply, whose unique id is the hash of alertUUID.
 */
package au.gov.pelvedex.velrenix.network.pushnotification.incidents

import au.com.pelrilix.laframework.model.BaseViewModel

data class IncidentResponse(
  val alertUUID: String = "",
  val incidentId: String = "",
  val notificationType: String = "",
  val status: String = "",
  val message: String = "",
  val code: String = "",
  val correlationId: String = "",
) : BaseViewModel() {

  override fun getUniqueId(): Int {
    return alertUUID.hashCode()
  }

  override fun isValid(): Boolean {
    // The reply is valid only when status is empty, so any status text marks it invalid.
    return status.isEmpty()
  }
}
