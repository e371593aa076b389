/*
 * Declares the default notification type that Area and Route fall back to.
 */
@file:JvmName("AreaKt")

package au.gov.pelvedex.velrenix.network.pushnotification.data

const val DEFAULT_NOTIFICATION_TYPE = "push"
