/*
 * Defines four flavor values whose ordinals follow declaration order, DEV first.
 */
package net.tornerel.hungrily.api.toolbox.app

enum class AppFlavor { DEV, REVIEW, STAGING, PRODUCTION }
