package com.zoho.livechat.android.utils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.zoho.livechat.android.models.CountryPhoneCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * The countries and their calling codes for the phone widget (MessagesWidgetInputPhoneViewHolder),
 * from the regions the phone-number library knows, named in the device's language.
 */
public class CountryPhoneCodeUtil {

    /** Every country, by name. */
    public static ArrayList<CountryPhoneCode> getCountries() {
        ArrayList<CountryPhoneCode> countries = new ArrayList<>();
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        for (String region : phoneNumberUtil.getSupportedRegions()) {
            countries.add(new CountryPhoneCode(new Locale("", region).getDisplayCountry(), "+" + phoneNumberUtil.getCountryCodeForRegion(region)));
        }
        Collections.sort(countries, new Comparator<CountryPhoneCode>() {
            @Override
            public int compare(CountryPhoneCode first, CountryPhoneCode second) {
                return first.getName().compareToIgnoreCase(second.getName());
            }
        });
        return countries;
    }

    /** The countries whose name or code holds the query, ignoring case ("ind", "+91", "91"). */
    public static ArrayList<CountryPhoneCode> getCountries(String query) {
        ArrayList<CountryPhoneCode> countries = new ArrayList<>();
        String lowerCaseQuery = query.toLowerCase(Locale.getDefault());
        for (CountryPhoneCode country : getCountries()) {
            if (country.getName().toLowerCase(Locale.getDefault()).contains(lowerCaseQuery) || country.getCode().contains(lowerCaseQuery)) {
                countries.add(country);
            }
        }
        return countries;
    }

    /**
     * The calling code of a country given by its two-letter code ("in" or "IN" gives "+91"); an
     * unknown or missing country gives "+1".
     */
    public static String getPhoneCode(String countryCode) {
        int code = countryCode == null ? 0 : PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryCode.toUpperCase(Locale.ROOT));
        return code == 0 ? "+1" : "+" + code;
    }
}
