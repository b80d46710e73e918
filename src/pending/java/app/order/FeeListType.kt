package app.order

import app.reflect.typetoken.a_2

// Captures the generic type List<DetailedOrderRaw.Fee> at runtime.
class FeeListType : a_2<List<DetailedOrderRaw.Fee>>()
