/*
 * Converts between a list of strings and one comma-joined string, so the list can be stored in one
 * column; for example ["a","b"] becomes "a,b" and back.
 */
package com.zoho.apptics.core

import androidx.room.TypeConverter

internal class Converters {
    @TypeConverter
    fun fromListToString(list :ArrayList<String>):String{
        var commaString=""
        for ((index, element) in list.withIndex()) {
            var suffix=""
            // To append "," after all elements except the last
            if(list.size-1!=index){
                suffix=","
            }
            commaString+=element+suffix
        }
        return commaString
    }

    @TypeConverter
    fun fromStringToList(commaString :String):ArrayList<String>{
        val array=ArrayList<String>()
        // Without this check, an empty string would split into [""] and come back as a one-element
        // list rather than an empty one.
        if(commaString.isNotEmpty()){
            commaString.split(",").forEach {
                array.add(it)
            }
        }
        return array
    }
}
