/*
 * Models the kinds of account the app handles as one closed hierarchy. Every kind shares the same
 * base data: id, code, optional text lines, creation date and an active flag. Each subclass adds
 * at most two fields of its own. Because the base class is sealed, a `when` over an Account can
 * name all six subclasses and need no else branch. Adding a subclass makes every such `when` fail
 * to compile until it handles the new kind.
 */
package app.account

import java.util.Date

/**
 * Every subclass forwards its first seven arguments here unchanged. `active` is the only base
 * field that can be changed after construction.
 */
sealed class Account(
    val uuid: String,
    code: String,
    val title: String?,
    val subtitle: String?,
    val detail: String?,
    val createdAt: Date,
    var active: Boolean
) {

    class PlainAccount(
        uuid: String,
        code: String,
        title: String?,
        subtitle: String?,
        detail: String?,
        createdAt: Date,
        active: Boolean
    ) : Account(uuid, code, title, subtitle, detail, createdAt, active)

    class TaggedAccount(
        uuid: String,
        code: String,
        title: String?,
        subtitle: String?,
        detail: String?,
        createdAt: Date,
        active: Boolean,
        val tag: String?
    ) : Account(uuid, code, title, subtitle, detail, createdAt, active)

    class NotedAccount(
        uuid: String,
        code: String,
        title: String?,
        subtitle: String?,
        detail: String?,
        createdAt: Date,
        active: Boolean,
        val note: String?
    ) : Account(uuid, code, title, subtitle, detail, createdAt, active)

    /**
     * The same as LabeledAccount, plus an optional `registered` string.
     */
    class NamedAccount(
        uuid: String,
        code: String,
        title: String?,
        subtitle: String?,
        detail: String?,
        createdAt: Date,
        active: Boolean,
        val accountName: String,
        val registered: String?
    ) : Account(uuid, code, title, subtitle, detail, createdAt, active)

    class LabeledAccount(
        uuid: String,
        code: String,
        title: String?,
        subtitle: String?,
        detail: String?,
        createdAt: Date,
        active: Boolean,
        val accountName: String
    ) : Account(uuid, code, title, subtitle, detail, createdAt, active)

    /**
     * Pairs `accountName` with an integer `size`. This class sets no bounds on `size`.
     */
    class CountedAccount(
        uuid: String,
        code: String,
        title: String?,
        subtitle: String?,
        detail: String?,
        createdAt: Date,
        active: Boolean,
        val accountName: String,
        val size: Int
    ) : Account(uuid, code, title, subtitle, detail, createdAt, active)
}
