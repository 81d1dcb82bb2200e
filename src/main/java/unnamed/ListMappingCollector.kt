/*
 * Collector stage that casts each emitted value to a list, maps it with ArticleMapper using the
 * default config, and emits the result downstream.
 */
package unnamed

class ListMappingCollector(
    val downstream: v46,
    val converter: ArticleConverter
) : v46{
    public override suspend fun emit(value: Any?) {
        val list = value as List<*>

        val converted = ArticleMapper.mapList(list, MapperConfig.DEFAULT, false)

        this.downstream.emit(converted)
    }
}
