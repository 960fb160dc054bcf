/*
 * Serializes a nullable list of strings into one JSON string with Gson, so it can be kept in a
 * single text field. EventMapper uses the shared lazy instance.
 */
package com.belrolor.scanner.eventmanager.persistence.mappers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringListMapper: Mapper<List<String>?, String> {

    companion object {
        val instance by lazy {
            StringListMapper()
        }
    }

    private val gson = Gson()

    /**
     * The explicit List<String> type is passed to toJson; for example, ["a","b"] becomes the text
     * ["a","b"].
     */
    val turnsType = object: TypeToken<List<String>>(){}.type

    override fun map(source: List<String>?): String {
        return gson.toJson(source, turnsType)
    }
}
