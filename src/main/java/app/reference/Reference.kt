package app.reference

data class Reference(
    val reference: String,
    var iterator: Int,
)
