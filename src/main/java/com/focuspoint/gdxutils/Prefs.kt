/*
 * Caches typed preference values in memory and mirrors writes into the libGDX Preferences named by
 * name, which reach storage only when saveData or saveJson flushes. get, put and initData load a
 * key's stored value on first use, falling back to 0, 0f, false or an empty string, and later
 * reads come from the cache.
 */
package main.java.com.focuspoint.gdxutils

import com.badlogic.gdx.Gdx

import io.reactivex.subjects.BehaviorSubject

class Prefs(val name: String = "My Preferences") {
    val preferences = Gdx.app.getPreferences(name)

    var data: HashMap<String, Any> = HashMap()

    inline fun <reified T : Any?> get(key: String): T {
        // A cached key is never reloaded, so later changes made straight to preferences are not
        // seen here.
        if (data[key] == null) {
            val subject = BehaviorSubject.create<T>()

            val initial = when (T::class) {
                Int::class -> preferences.getInteger(key, 0)
                Float::class -> preferences.getFloat(key, 0f)
                Boolean::class -> preferences.getBoolean(key, false)
                String::class -> preferences.getString(key, "")
                else -> 0
            }
            subject.onNext((initial as T)!!)

            data[key] = initial
        }
        return data[key] as T
    }

    inline fun <reified T : Any?> put(key: String, value: T) {
        if (data[key] == null) {
            val subject = BehaviorSubject.create<T>()

            val initial = when (T::class) {
                Int::class -> preferences.getInteger(key, 0)
                Float::class -> preferences.getFloat(key, 0f)
                Boolean::class -> preferences.getBoolean(key, false)
                String::class -> preferences.getString(key, "")
                else -> 0
            }
            subject.onNext((initial as T)!!)

            data[key] = initial
        }
        // The cache takes any value, but only Int, Boolean, Float and String are written to
        // preferences; other types live in memory only.
        data[key] = value as Any
        when (val any = data[key]) {
            is Int -> preferences.putInteger(key, any)
            is Boolean -> preferences.putBoolean(key, any)
            is Float -> preferences.putFloat(key, any)
            is String -> preferences.putString(key, any)
        }
    }

    fun saveData() {
        // put writes are pending until this flush.
        preferences.flush()
    }

    inline fun <reified T : Any> initData(key: String) {
        if (data[key] == null) {
            val subject = BehaviorSubject.create<T>()
            val initial = when (T::class) {
                Int::class -> preferences.getInteger(key, 0)
                Boolean::class -> preferences.getBoolean(key, false)
                Float::class -> preferences.getFloat(key, 0f)
                String::class -> preferences.getString(key, "")
                else -> 0
            }
            subject.onNext(initial as T)
            data[key] = initial
        }
    }

    fun saveJson(json: String, key: String = "data") {
        // Writes and flushes at once, unlike put.
        preferences.putString(key, json)
        preferences.flush()
    }

    fun loadJson(key: String = "data"): String? {
        // Null tells a missing key apart from a stored empty string.
        return if (preferences.contains(key)) preferences.getString(key) else null
    }
}
