package app.device

import json.JsonName

data class DeviceTokenRaw(@JsonName("device_token") val token: String)
