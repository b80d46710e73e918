package app.order

import app.reflect.typetoken.TypeToken

// Captures the generic type List<DetailedOrderRaw.Fee> at runtime.
class FeeListType : TypeToken<List<DetailedOrderRaw.Fee>>()
