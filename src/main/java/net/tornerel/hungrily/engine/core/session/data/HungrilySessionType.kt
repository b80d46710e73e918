/*
 * Two session kinds as enum constants: guest and authenticated.
 */
package net.tornerel.hungrily.engine.core.session.data

enum class HungrilySessionType {
    GUEST,
    AUTHENTICATED
}
