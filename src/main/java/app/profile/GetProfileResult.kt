/*
 * Holds a Profile together with its ProfileSetting as one immutable result.
 */
package app.profile

data class GetProfileResult constructor(
    val profile: Profile,
    val setting: ProfileSetting
)
