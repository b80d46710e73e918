/*
 * Declares a container that exposes its backing Java class through jClass.
 */
package kotlin.jvm.internal

import kotlin.reflect.KDeclarationContainer as DeclarationContainer

interface JvmClassHolder : DeclarationContainer {
    val jClass: java.lang.Class<*>
}
