/*
 * Maps control kinds to integer ids; button is fixed at 0, while every other kind reads its id
 * from ListItem2.
 */
package unnamed

object ViewTypes {
    // Ids of the control kinds
    fun getButton() = 0

    fun getSwitch() = ListItem2.switch

    fun getCheckbox() = ListItem2.checkbox

    fun getRadioButton() = ListItem2.radioButton

    fun getTab() = ListItem2.tab

    fun getImage() = ListItem2.image

    fun getDropdownList() = ListItem2.dropdownList

    fun getValuePicker() = ListItem2.valuePicker

    fun getCarousel() = ListItem2.carousel
}
