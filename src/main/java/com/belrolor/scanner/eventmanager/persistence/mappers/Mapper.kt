/*
 * Converts S to T. mapList applies map to each element, keeping order and size.
 */
package com.belrolor.scanner.eventmanager.persistence.mappers

interface Mapper<S, T> {
    fun mapList(source: List<S>): List<T> {
        return source.map {
            map(it)
        }
    }
    fun map(source: S): T
}
