/*
 * Names four KryptoType choices; this file attaches no behaviour to them.
 */
package net.tornerel.androidtoolbox.settings

enum class KryptoType {
    DEFAULT,
    KEYSTORE,
    HYBRID,
    NO_CRYPT
}
