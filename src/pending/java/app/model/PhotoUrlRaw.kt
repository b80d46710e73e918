package app.model

import json.JsonName

data class PhotoUrlRaw(@JsonName("url") val url: String)
