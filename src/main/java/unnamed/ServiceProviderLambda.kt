/*
 * Each call fetches a BrandApi instance from Utils.provider.
 */
package unnamed

val brandApiProvider: () -> BrandApi = {
    Utils.provider.get(BrandApi::class.java)
}
