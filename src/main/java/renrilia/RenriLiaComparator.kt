/*
 * Orders QualeFen entries by the integer the dialog's dayOfWeekToInt returns for each entry's day,
 * smallest first.
 */
package renrilia

import app.merchant2.QualeFen
import net.tornerel.module.feature.businessdetails.scheduledialog.RenriLiaDialog

class RenriLiaComparator(val dialog: RenriLiaDialog) : Comparator<QualeFen> {
    override fun compare(object1: QualeFen, object2: QualeFen): Int {
        val d1 = dialog.dayOfWeekToInt(object1.day)
        val d2 = dialog.dayOfWeekToInt(object2.day)

        return compareValues(d1, d2)
    }
}
