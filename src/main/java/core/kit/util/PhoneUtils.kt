package core.kit.util

/** Phone numbers as the contacts keep them: digits only, so a typed number matches a saved one. */
object PhoneUtils {
    @JvmStatic
    fun format(mobile: String): String = mobile.replace(Regex("[^\\d]"), "")
}
