/*
 * Carries the full generic ArrayList type of section Data so Gson can deserialize it.
 */
package com.zoho.salesiq.domain.widgets.entities

import com.google.gson.reflect.TypeToken

class DataListTypeToken : TypeToken<ArrayList<Widget.Details.Section.Data>>() {
}
