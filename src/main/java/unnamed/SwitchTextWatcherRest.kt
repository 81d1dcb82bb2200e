/*
 * Turns text-change callbacks from one TextWatcher into the behaviour of several screens. The
 * mode, fixed at construction, picks which branch runs and what type target is cast to. Most work
 * happens in onTextChanged; only mode 2 acts in afterTextChanged, and beforeTextChanged does
 * nothing. The country-search branch fills a shared table in EntryPointAccessor on first use and
 * reuses it on later calls, so every watcher in that mode filters the same data. A target of the
 * wrong type for its mode throws ClassCastException on the first keystroke.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.widget.SearchView

import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.AddViewNotesFragment

import java.util.ArrayList
import java.util.Collections
import java.util.Hashtable
import java.util.Locale

// The modes of the merged watcher SwitchTextWatcher whose screens are not in the build yet (mode 1, the
// e-mail screen's, is SwitchTextWatcher's); mode selects which target is driven.
class SwitchTextWatcherRest(
    val target: Any,
    val mode: Int
) : TextWatcher {

    /**
     * Left empty because no mode needs the text before it changes.
     */
    override fun beforeTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i2: Int,
        i3: Int
    ) {

    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i2: Int,
        i3: Int
    ) {
        // Modes not matched here, 1 included, fall to the else branch and need a material
        // SearchView target.
        when (mode) {

            0 -> {
                // The options menu is invalidated only when isfieldsEmpty flips. Typing "a" into
                // an empty field sets it to false and rebuilds the menu once, while going on to
                // "ab" changes nothing.
                val f = target as AddViewNotesFragment

                // A null text throws here. Mode 1 (SwitchTextWatcher) treats null as empty instead.
                if (charSequence!!.isNotEmpty()) {
                    // The flag must start in step with the field's initial text. If it starts
                    // false while the field is empty, typing "a" finds it already false and the
                    // menu is not invalidated.
                    if (f.isfieldsEmpty) {
                        f.isfieldsEmpty = false
                        f.getActivity()!!.invalidateOptionsMenu()
                    }
                } else if (!f.isfieldsEmpty) {
                    f.isfieldsEmpty = true
                    f.getActivity()!!.invalidateOptionsMenu()
                }
            }

            // Mode 2 is handled once the edit is applied, in afterTextChanged.
            2 -> {
            }

            // Filters the country list by name or dialling code
            3 -> {
                // The adapter's items are replaced on every keystroke, either by the filtered list
                // or, for blank input, by the full list.
                val adapter = target as MultiTypeAdapter

                // Trimming with it <= ' ' strips spaces and control characters from both ends, so
                // input made only of spaces counts as blank and restores the full list.
                if (charSequence!!.toString().trim { it <= ' ' }.isNotEmpty()) {
                    val txt = charSequence.toString().trim { it <= ' ' }
                    val citems = ArrayList<CountryCodeItem>()

                    // The table is parsed once and kept in EntryPointAccessor, so later keystrokes
                    // and other watchers skip the parse. It maps each dialling-code key to a
                    // country name.
                    if (EntryPointAccessor.countryCodes == null) {
                        EntryPointAccessor.countryCodes =
                            UtilityHelpers.parseJsonString("{\"+93\":\"Afghanistan\",\"+355\":\"Albania\",\"+213\":\"Algeria\",\"+1-684\":\"American Samoa\",\"+376\":\"Andorra\",\"+244\":\"Angola\",\"+1-264\":\"Anguilla\",\"+672\":\"Antarctica\",\"+1-268\":\"Antigua and Barbuda\",\"+54\":\"Argentina\",\"+374\":\"Armenia\",\"+297\":\"Aruba\",\"+61\":\"Cocos Islands\",\"+43\":\"Austria\",\"+994\":\"Azerbaijan\",\"+1-242\":\"Bahamas\",\"+973\":\"Bahrain\",\"+880\":\"Bangladesh\",\"+1-246\":\"Barbados\",\"+375\":\"Belarus\",\"+32\":\"Belgium\",\"+501\":\"Belize\",\"+229\":\"Benin\",\"+1-441\":\"Bermuda\",\"+975\":\"Bhutan\",\"+591\":\"Bolivia\",\"+387\":\"Bosnia and Herzegovina\",\"+267\":\"Botswana\",\"+55\":\"Brazil\",\"+246\":\"British Indian Ocean Territory\",\"+1-284\":\"British Virgin Islands\",\"+673\":\"Brunei\",\"+359\":\"Bulgaria\",\"+226\":\"Burkina Faso\",\"+257\":\"Burundi\",\"+855\":\"Cambodia\",\"+237\":\"Cameroon\",\"+1\":\"United States\",\"+238\":\"Cape Verde\",\"+1-345\":\"Cayman Islands\",\"+236\":\"Central African Republic\",\"+235\":\"Chad\",\"+56\":\"Chile\",\"+86\":\"China\",\"+57\":\"Colombia\",\"+269\":\"Comoros\",\"+682\":\"Cook Islands\",\"+506\":\"Costa Rica\",\"+385\":\"Croatia\",\"+53\":\"Cuba\",\"+599\":\"Netherlands Antilles\",\"+357\":\"Cyprus\",\"+420\":\"Czech Republic\",\"+243\":\"Democratic Republic of the Congo\",\"+45\":\"Denmark\",\"+253\":\"Djibouti\",\"+1-767\":\"Dominica\",\"+1-809, 1-829, 1-849\":\"Dominican Republic\",\"+670\":\"East Timor\",\"+593\":\"Ecuador\",\"+20\":\"Egypt\",\"+503\":\"El Salvador\",\"+240\":\"Equatorial Guinea\",\"+291\":\"Eritrea\",\"+372\":\"Estonia\",\"+251\":\"Ethiopia\",\"+500\":\"Falkland Islands\",\"+298\":\"Faroe Islands\",\"+679\":\"Fiji\",\"+358\":\"Finland\",\"+33\":\"France\",\"+689\":\"French Polynesia\",\"+241\":\"Gabon\",\"+220\":\"Gambia\",\"+995\":\"Georgia\",\"+49\":\"Germany\",\"+233\":\"Ghana\",\"+350\":\"Gibraltar\",\"+30\":\"Greece\",\"+299\":\"Greenland\",\"+1-473\":\"Grenada\",\"+1-671\":\"Guam\",\"+502\":\"Guatemala\",\"+44-1481\":\"Guernsey\",\"+224\":\"Guinea\",\"+245\":\"Guinea-Bissau\",\"+592\":\"Guyana\",\"+509\":\"Haiti\",\"+504\":\"Honduras\",\"+852\":\"Hong Kong\",\"+36\":\"Hungary\",\"+354\":\"Iceland\",\"+91\":\"India\",\"+62\":\"Indonesia\",\"+98\":\"Iran\",\"+964\":\"Iraq\",\"+353\":\"Ireland\",\"+44-1624\":\"Isle of Man\",\"+972\":\"Israel\",\"+39\":\"Italy\",\"+225\":\"Ivory Coast\",\"+1-876\":\"Jamaica\",\"+81\":\"Japan\",\"+44-1534\":\"Jersey\",\"+962\":\"Jordan\",\"+7\":\"Russia\",\"+254\":\"Kenya\",\"+686\":\"Kiribati\",\"+383\":\"Kosovo\",\"+965\":\"Kuwait\",\"+996\":\"Kyrgyzstan\",\"+856\":\"Laos\",\"+371\":\"Latvia\",\"+961\":\"Lebanon\",\"+266\":\"Lesotho\",\"+231\":\"Liberia\",\"+218\":\"Libya\",\"+423\":\"Liechtenstein\",\"+370\":\"Lithuania\",\"+352\":\"Luxembourg\",\"+853\":\"Macau\",\"+389\":\"Macedonia\",\"+261\":\"Madagascar\",\"+265\":\"Malawi\",\"+60\":\"Malaysia\",\"+960\":\"Maldives\",\"+223\":\"Mali\",\"+356\":\"Malta\",\"+692\":\"Marshall Islands\",\"+222\":\"Mauritania\",\"+230\":\"Mauritius\",\"+262\":\"Reunion\",\"+52\":\"Mexico\",\"+691\":\"Micronesia\",\"+373\":\"Moldova\",\"+377\":\"Monaco\",\"+976\":\"Mongolia\",\"+382\":\"Montenegro\",\"+1-664\":\"Montserrat\",\"+212\":\"Western Sahara\",\"+258\":\"Mozambique\",\"+95\":\"Myanmar\",\"+264\":\"Namibia\",\"+674\":\"Nauru\",\"+977\":\"Nepal\",\"+31\":\"Netherlands\",\"+687\":\"New Caledonia\",\"+64\":\"Pitcairn\",\"+505\":\"Nicaragua\",\"+227\":\"Niger\",\"+234\":\"Nigeria\",\"+683\":\"Niue\",\"+850\":\"North Korea\",\"+1-670\":\"Northern Mariana Islands\",\"+47\":\"Svalbard and Jan Mayen\",\"+968\":\"Oman\",\"+92\":\"Pakistan\",\"+680\":\"Palau\",\"+970\":\"Palestine\",\"+507\":\"Panama\",\"+675\":\"Papua New Guinea\",\"+595\":\"Paraguay\",\"+51\":\"Peru\",\"+63\":\"Philippines\",\"+48\":\"Poland\",\"+351\":\"Portugal\",\"+1-787, 1-939\":\"Puerto Rico\",\"+974\":\"Qatar\",\"+242\":\"Republic of the Congo\",\"+40\":\"Romania\",\"+250\":\"Rwanda\",\"+590\":\"Saint Martin\",\"+290\":\"Saint Helena\",\"+1-869\":\"Saint Kitts and Nevis\",\"+1-758\":\"Saint Lucia\",\"+508\":\"Saint Pierre and Miquelon\",\"+1-784\":\"Saint Vincent and the Grenadines\",\"+685\":\"Samoa\",\"+378\":\"San Marino\",\"+239\":\"Sao Tome and Principe\",\"+966\":\"Saudi Arabia\",\"+221\":\"Senegal\",\"+381\":\"Serbia\",\"+248\":\"Seychelles\",\"+232\":\"Sierra Leone\",\"+65\":\"Singapore\",\"+1-721\":\"Sint Maarten\",\"+421\":\"Slovakia\",\"+386\":\"Slovenia\",\"+677\":\"Solomon Islands\",\"+252\":\"Somalia\",\"+27\":\"South Africa\",\"+82\":\"South Korea\",\"+211\":\"South Sudan\",\"+34\":\"Spain\",\"+94\":\"Sri Lanka\",\"+249\":\"Sudan\",\"+597\":\"Suriname\",\"+268\":\"Swaziland\",\"+46\":\"Sweden\",\"+41\":\"Switzerland\",\"+963\":\"Syria\",\"+886\":\"Taiwan\",\"+992\":\"Tajikistan\",\"+255\":\"Tanzania\",\"+66\":\"Thailand\",\"+228\":\"Togo\",\"+690\":\"Tokelau\",\"+676\":\"Tonga\",\"+1-868\":\"Trinidad and Tobago\",\"+216\":\"Tunisia\",\"+90\":\"Turkey\",\"+993\":\"Turkmenistan\",\"+1-649\":\"Turks and Caicos Islands\",\"+688\":\"Tuvalu\",\"+1-340\":\"U.S. Virgin Islands\",\"+256\":\"Uganda\",\"+380\":\"Ukraine\",\"+971\":\"United Arab Emirates\",\"+44\":\"United Kingdom\",\"+598\":\"Uruguay\",\"+998\":\"Uzbekistan\",\"+678\":\"Vanuatu\",\"+379\":\"Vatican\",\"+58\":\"Venezuela\",\"+84\":\"Vietnam\",\"+681\":\"Wallis and Futuna\",\"+967\":\"Yemen\",\"+260\":\"Zambia\",\"+263\":\"Zimbabwe\"}") as Hashtable<*, *>?
                    }

                    for (key in EntryPointAccessor.countryCodes.keys as Set<String>) {
                        val dispvalue = LiveChatUtil.getString(EntryPointAccessor.countryCodes.get(key))

                        // A country matches when its lowercased name contains the lowercased query
                        // or when its code key contains it. For example, "ind" gives India,
                        // Indonesia and British Indian Ocean Territory. "829" matches the key
                        // "+1-809, 1-829, 1-849" because one key may hold several codes. Keys are
                        // compared as stored, without lowercasing.
                        if (dispvalue.lowercase(Locale.getDefault()).contains(txt.lowercase(Locale.getDefault())) || key.contains(
                                txt.lowercase(Locale.getDefault())
                            )
                        ) {
                            val stringm = CountryCodeItem(key, dispvalue)
                            citems.add(stringm)
                        }
                    }

                    // Matches come out of the table in hash order, so they are sorted by
                    // CountryCodeItem's own ordering before being shown.
                    Collections.sort(citems)
                    adapter.items = citems
                    adapter.notifyDataSetChanged()
                } else {
                    // Blank input shows the full list from getAllCountryCodes rather than anything
                    // built from the cached table.
                    adapter.items = EntryPointAccessor.getAllCountryCodes()
                    adapter.notifyDataSetChanged()
                }
            }

            // The text is forwarded unchanged to the appcompat SearchView's own onTextChanged.
            4 -> {
                (target as SearchView).onTextChanged(charSequence)
            }

            else -> {
                // The clear button is shown for any non-empty text and removed from layout with
                // GONE when the field is empty; null text throws at the !! below.
                val c = target as com.google.android.material.search.SearchView

                if (charSequence!!.isNotEmpty()) {
                    c.clearButton.visibility = View.VISIBLE
                } else {
                    c.clearButton.visibility = View.GONE
                }
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (mode) {

            // This runs once the Editable holds the new text, so notifyTextChanged sees the
            // finished edit; every other mode ignores this callback.
            2 -> (target as TextInputCallback).notifyTextChanged()
        }
    }
}
