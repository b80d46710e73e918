/*
 * Enumerates the Elribex types, each paired with a fixed string code.
 */
package net.tornerel.hungrily.api.models.elribex

enum class ElribexType(val code: String) {
  NOTIFICATIONS("N1"),
  DEALS_AND_PROMOS("DP01"),
  MUST_TRY("MT01"),
  NEW_PRODUCTS("NP01"),
  SUGGEST_AT_SEARCH("SS01"),
  LAUNCH_POSTERS("LP01")
}
