/*
 * Loads a set of sound resources into one SoundPool and plays them by resource id. Callers set
 * sounds and then call initializeSoundPool, which maps each resource id to an entry holding its
 * sample id, load status and last stream id. The pool's load callback marks entries as loaded and
 * reports success when the highest sample id finishes. playSound plays only when isPlaySound is on
 * and the sample is loaded; stop and release act on the same pool.
 */
package com.belrolor.scanner.eventmanager.managers

import android.app.Activity
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool

object SoundPoolManager {
    /**
     * Because the pool is lateinit, calling release before initializeSoundPool throws.
     */
    private lateinit var soundPool: SoundPool
    var sounds: List<Int> = listOf()
    private val hashMap = hashMapOf<Int, SoundSampleEntity>()
    var isPlaySound = false
    lateinit var audioManager: AudioManager

    @Throws(Exception::class)
    fun initializeSoundPool(activity: Activity, callback: ISoundPoolLoaded) {
        if (sounds.isEmpty()) throw Exception("Sounds not set")
        audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val audioAttrs = with(AudioAttributes.Builder()) {
            setUsage(AudioAttributes.USAGE_ALARM)
            setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            build()
        }
        soundPool = with(SoundPool.Builder()) {
            setAudioAttributes(audioAttrs)
            build()
        }
        soundPool.setOnLoadCompleteListener { soundPool, sampleId, status ->
            val entity = getEntity(sampleId)
            entity?.isLoaded = status == 0
            // Success fires when the sample with the largest id completes, not after every load.
            // With ids 1, 2 and 3 it fires when 3 completes, even if 1 is still loading or has
            // failed.
            if (sampleId == maxSampleId()) {
                callback.onSuccess()
            }
        }
        sounds.forEach {
            hashMap[it] = SoundSampleEntity(0, false)
        }
        // Each sound is loaded with an increasing priority
        var priority = 0
        hashMap.forEach { entry ->
            priority++
            entry.value.sampleId = soundPool.load(activity, entry.key, priority)
        }
    }

    private fun maxSampleId(): Int {
        var maxSampleId = 0
        hashMap.forEach {
            if (it.value.sampleId > maxSampleId) maxSampleId = it.value.sampleId
        }
        return maxSampleId
    }

    private fun getEntity(sampleId: Int): SoundSampleEntity? {
        hashMap.values.forEach {
            if (it.sampleId == sampleId) return it
        }
        return null
    }

    fun playSound(resourceId: Int) {
        if (isPlaySound && (hashMap[resourceId]?.sampleId ?: 0) > 0 && hashMap[resourceId]?.isLoaded == true) {
            // Volume is the music stream's current level divided by its maximum. For example, 5 of
            // 15 gives about 0.33, and that value is used for both channels.
            val volume =
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(
                    AudioManager.STREAM_MUSIC
                ).toFloat()
            hashMap[resourceId]?.streamId = soundPool.play(hashMap[resourceId]?.sampleId ?: 0, volume, volume, 1, 0, 1F)
        }
    }

    fun release() {
        soundPool.release()
    }

    fun stop() {
        hashMap.forEach {
            if (it.value.streamId != 0) soundPool.stop(it.value.streamId)
            it.value.streamId = 0
        }
    }

    private class SoundSampleEntity(var sampleId: Int, var isLoaded: Boolean) {
        var streamId: Int = 0
    }

    interface ISoundPoolLoaded {
        fun onSuccess()
    }
}
