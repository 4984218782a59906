/*
 * Room type converters that store a List<String> column as a Gson JSON string and parse it back.
 */
package com.alletia.mobappi.helpers

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Converters {
    @TypeConverter
    fun toStringList(value:String):List<String>{
        val gson = Gson()
        // The anonymous TypeToken keeps the List<String> type that erasure would otherwise hide
        // from Gson.
        val type = object : TypeToken<List<String>>(){}.type
        return gson.fromJson(value, type)
    }
    @TypeConverter
    fun fromStringList(list:List<String>?):String{
        val gson = Gson()
        return gson.toJson(list)
    }
}
