/*
 * Wraps one establishment name: two instances are equal exactly when their strings are equal, and
 * the hash is that string's hash.
 */
package app.recommendation

data class RecommendedEstablishment(
    val establishment: String
){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RecommendedEstablishment
        if(establishment != other.establishment)
            return false

        return true
    }

    override fun hashCode(): Int {
        return establishment.hashCode()
    }
}
