/*
 * Function that maps a detailed product option to its name, which may be null, for use wherever a
 * selector lambda is expected.
 */
package net.tornerel.module.feature.transactionhistory.details

import app.order2.DetailedProduct
import kotlin.jvm.internal.Lambda

internal class DetailedOptionNameSelector : Lambda<String?>(1), Function1<DetailedProduct.DetailedOption, String?> {
    override fun invoke(it: DetailedProduct.DetailedOption): String? {
        return it.name
    }
}
