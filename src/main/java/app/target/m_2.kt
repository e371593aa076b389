package app.target

/** Maps a header name and value to the value to send (image loader internal). */
interface m_2 {
    fun e(name: String?, value: String?): String?
}
