/*
 * Converts a raw list into a LocaleList2 by restoring each element to a LocaleKey through the
 * locale key mapper, keeping order and size.
 */
package unnamed

public object ListMapper : (Any?) -> LocaleList2 {

    public override operator fun invoke(`this`: Any?): LocaleList2 {
        // The unchecked cast throws if the input is not a List.
        val list = `this` as List<Any>
        val destination = list.size
        val mapperClass = ArrayList<LocaleKey>(destination)

        var item = list.size

        var i = 0
        while (i < item) {

            val entries1: Any? = list.get(i)
            val mapper1: Mapper3 = FieldUtils.localeKeyMapper
            var localeKey1: LocaleKey? = (null as LocaleKey?)
            // false and null both stand for a missing value
            val li = if ((entries1 == false)) true else ((entries1 == null))
            if (!li) {
                localeKey1 = (mapper1.restore as (Any?) -> Any?).invoke(entries1) as LocaleKey?
            }
            // A null or false element leaves the key null, so the !! throws; so does a restore
            // that returns null.
            mapperClass.add(localeKey1!!)

            ++i
        }
        val localeList1 = LocaleList2(mapperClass)
        return localeList1
    }

}
