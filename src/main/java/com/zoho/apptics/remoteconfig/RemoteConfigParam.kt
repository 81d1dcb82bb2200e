/*
 * Bundles a parameter's ID, name, default value and a mutable string map.
 */
package com.zoho.apptics.remoteconfig

data class RemoteConfigParam(var paramID: String, var paramName:String, var defaultValue: String) {
    var conditionsAndValues: HashMap<String, String> = HashMap()
}
