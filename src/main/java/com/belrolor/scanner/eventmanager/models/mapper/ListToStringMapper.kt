/*
 * Decodes a JSON array of strings into a List<String>, using a Gson instance and type token held
 * by each mapper, and returns an empty list whenever Gson yields null.
 */
package com.belrolor.scanner.eventmanager.models.mapper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belrolor.scanner.eventmanager.persistence.mappers.Mapper

class ListToStringMapper : Mapper<String, List<String>> {
    override fun map(source: String): List<String> {
        return gson.fromJson(source, turnsType) ?: listOf()
    }

    private val gson = Gson()

    companion object {
        val instance: ListToStringMapper by lazy {
            ListToStringMapper()
        }
    }

    val turnsType = object : TypeToken<List<String>>() {}.type
}
