package keys

/** The names under which the remote settings keep the web client's host; each is named by its index only. */
object StringKeys {
    fun getKey(index: Int): String = "key_$index"

    fun getName(index: Int): String = "name_$index"
}
