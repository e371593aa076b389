package crashstore

import org.json.JSONObject

/** The JSON object the crash reporter writes metadata with. */
class CrashJsonObject : JSONObject()
