package app.model

import json.JsonName

data class CountRaw(@JsonName("count") val count: Int)
