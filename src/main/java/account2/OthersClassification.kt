/*
 * Fixed catch-all Classification named Others, with id -1 and no sort order.
 */
package account2

import app.merchant2.Classification

class OthersClassification : Classification(
    id = -1,
    subtitle = "Others",
    title = "",
    name = "Others",
    sortOrder = null
)
