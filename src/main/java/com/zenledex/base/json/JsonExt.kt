/*
 * Converts objects to and from JSON through one lazily built Gson instance, and reads single keys
 * with org.json's JSONObject. Every parse helper catches its own failures and returns null, a
 * default value or a possibly partial list instead of throwing. The shared gson uses a fixed date
 * format and registers a factory that handles no type. jsonToList parses in two steps: first the
 * array into JSON elements, then each element into the requested class.
 */
package com.zenledex.base.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

/** 懒加载gson */
val gson: Gson by lazy { GsonBuilder()
    .setDateFormat("yyyy-MM-dd HH:mm:ss")
    .registerTypeAdapterFactory(object : TypeAdapterFactory {
        // Returning null tells Gson this factory does not handle the type, so Gson falls back to
        // its other adapters.
        override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            return null
        }
    }).create() }

/** 对象转json */
fun Any?.toJson(): String? = gson.toJson(this)

/** json转对象 */
inline fun <reified T> String.json2Obj(): T? = json2Obj(T::class.java)
fun <T> String.json2Obj(cls: Class<T>): T? {
    return try {
        gson.fromJson(this, cls)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
/**
 * Takes a Type rather than a Class so callers can pass a generic type, such as one from a
 * TypeToken; the result is cast to T unchecked.
 */
fun <T> String.json2Obj(type : Type): T? {
    return try {
        gson.fromJson<T>(this, type)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
// 解析失败时返回 defaultValue
fun String.getStringValue(key : String,defaultValue : String = ""): String {
    var s = defaultValue
    // Invalid JSON or a missing key keeps the default, and the exception is dropped without being
    // printed.
    try { s = JSONObject(this).getString(key) }catch (e : Exception){}
    return s
}
@JvmOverloads
fun JSONObject.getStringValue(key : String, defaultValue : String = "") : String {
    return try { this.getString(key) }catch (e : JSONException){ e.printStackTrace();defaultValue }
}
@JvmOverloads
fun JSONObject.getIntValue(key : String,defaultValue : Int = -1) : Int {
    // The default of -1 cannot be told apart from a stored -1.
    return try { this.getInt(key) }catch (e : JSONException){ e.printStackTrace();defaultValue }
}
fun <T> String.jsonToList(classOfT: Class<T>) : ArrayList<T> {
    val list = ArrayList<T>()
    try {
        // A primitive, String or Number class reads each element as a JsonPrimitive. Any other class expects every
        // element to be a JSON object.
        if (classOfT.isPrimitive || classOfT == String::class.java || Number::class.java.isAssignableFrom(classOfT)){
            val type = object : TypeToken<ArrayList<JsonPrimitive>>() {}.type
            val jsonArray = gson.fromJson<List<JsonPrimitive>>(this, type)
            (jsonArray ?: emptyList<JsonPrimitive>()).forEach { list.add(gson.fromJson(it, classOfT)) }
        }else{
            val type = object : TypeToken<ArrayList<JsonObject>>() {}.type
            val jsonArray = gson.fromJson<List<JsonObject>>(this, type)
            (jsonArray ?: emptyList<JsonObject>()).forEach { list.add(gson.fromJson(it, classOfT)) }
        }
    }catch (e : java.lang.Exception){
        // A failure stops parsing but keeps the elements already added: with Int, "[1,2,\"x\"]"
        // returns [1, 2].
        e.printStackTrace()
    }
    return list
}
