/*
 * Pairs a Profile with its ProfileSetting in one immutable value.
 */
package app.profile

data class FetchProfileResult constructor(
    val profile: Profile,
    val setting: ProfileSetting
)
