package app.service

import app.merchant2.CompanyInfo
import app.merchant2.QualeFen
import net.tornerel.hungrily.api.models.merchant.Merchant

/**
 * Merchants for the food screens: fetch* asks the backend, load* reads what is stored first.
 */
interface MerchantService {
    suspend fun fetch(): List<Merchant>

    suspend fun fetchByName(name: String): Merchant

    suspend fun fetchComingAccounts(): List<CompanyInfo>

    suspend fun getQualeFenForDay(day: String, accountId: Int, branchId: Int): QualeFen

    suspend fun load(): List<Merchant>

    suspend fun loadById(merchantId: Int): Merchant

    suspend fun loadByName(name: String): Merchant

    suspend fun search(query: String): List<Merchant>
}
