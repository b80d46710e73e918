package app.transactionhistory

import app.mvp.MvpView
import net.tornerel.hungrily.feature.shared.enums.TransactionType

/** The transaction history screen: its tabs and its cart button. */
interface TransactionHistoryView : MvpView {
    fun showTransactionTypes(transactionTypes: List<TransactionType>)
    fun setupNavigation()
    fun showCart()
    fun hideCart()
    fun setCartCount(count: Int)
    fun openCart()
    fun close()
}
