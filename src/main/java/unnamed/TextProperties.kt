/*
 * An immutable holder of three strings, compared by value. Its hash and text form behave as if
 * three more properties were present and always null.
 */
package unnamed

class TextProperties(val title:String, val button1Text: String, val button2Text: String) {
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is TextProperties) return false
        if(title != other.title || button1Text != other.button1Text || button2Text != other.button2Text) return false
        return true
    }

    /**
     * 923521 is 31^4. Together with the later ×31 step, the result is title·31^5 + button1Text·31
     * + button2Text, with Int overflow wrapping.
     */
    override fun hashCode(): Int {
        // Same value as hashing title, the three null properties, button1Text and button2Text in order
        var result = title.hashCode() * 923521
        result = (result + button1Text.hashCode()) * 31
        result += button2Text.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextProperties(title=$title, subTitle=null, titleAlignment=null, subTitleAlignment=null, button1Text=$button1Text, button2Text=$button2Text)"
    }


}
