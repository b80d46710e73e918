/*
 * Tags a product id as Direct, or Bundled with a sourceId.
 */
package app.hash

sealed class ProductSource(val id : Int) {

    class Direct(id : Int) : ProductSource(id)

    class Bundled(val sourceId: Int, id : Int) : ProductSource(id)
}
