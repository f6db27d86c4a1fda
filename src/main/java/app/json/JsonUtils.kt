package app.json

import com.google.gson.Gson
import java.lang.reflect.Type

/** Gson conversions shared by the app's screens. */
object JsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)
}
