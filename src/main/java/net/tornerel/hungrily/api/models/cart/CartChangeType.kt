package net.tornerel.hungrily.api.models.cart

/**
 * identify different events that transitions CartProducts in a cart
 */
enum class CartChangeType {
  /**
   * Declaration order fixes the ordinals, so inserting a constant shifts every later one.
   */
  ADDED,
  EDITED,
  DELETED,
  CLEARED,
  SENT
}
