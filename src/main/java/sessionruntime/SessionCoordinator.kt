package sessionruntime

import com.google.firebase.FirebaseApp
import settings.SessionSettings
import kotlin.coroutines.CoroutineContext

/** Starts sessions once settings are known. */
class SessionCoordinator(
    val app: FirebaseApp,
    val settings: SessionSettings,
    val context: CoroutineContext,
    val binder: SessionServiceBinder
)
