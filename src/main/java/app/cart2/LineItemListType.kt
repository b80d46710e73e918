/*
 * Captures the generic List<ModifierOption> type at runtime through a TypeToken subclass.
 */
package app.cart2

import app.catalog2.ModifierOption
import app.reflect.typetoken.TypeToken

class LineItemListType: TypeToken<List<ModifierOption>>()
