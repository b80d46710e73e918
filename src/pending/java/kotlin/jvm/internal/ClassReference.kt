/*
 * Wraps a Java class so that equality and hash code depend only on jClass, letting two references
 * to the same class compare equal; toString marks that Kotlin reflection is unavailable.
 */
package kotlin.jvm.internal

public class ClassReference(public override val jClass: java.lang.Class<*>, moduleName: String) : JvmClassHolder {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other == null) return false
        if (other !is ClassReference) return false;
        return (jClass == other.jClass)
    }

    override fun hashCode(): Int {
        return jClass.hashCode()
    }

    override fun toString(): String {
        return jClass.toString() + " (Kotlin reflection is not available)"
    }

}
