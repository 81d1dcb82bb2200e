package com.zoho.livechat.android.models;

/**
 * A country with its calling code ("India", "+91"), a row of the phone widget's country picker.
 * MessagesWidgetInputPhoneViewHolder lists them.
 */
public class CountryPhoneCode {

    private final String name;
    private final String code;

    public CountryPhoneCode(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
