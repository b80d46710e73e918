/*
 * Each function here makes one constructor call, passing fields by position. If either side's
 * field order changes, the call must change with it.
 */
package net.tornerel.hungrily.engine.core.merchant.data

import account2.ServicePeriodRaw
import app.merchant2.Classification
import app.merchant2.DeliveryEstimate
import app.merchant2.OrderingPeriod
import app.merchant2.TimeRange
import app.ordering.OrderingPeriodEntity
import app.ordering.PreparationTime
import service.ServicePeriod

/**
 * Stored merchant rows back to the models, and the models' JSON columns as MerchantDB keeps them.
 */
fun OrderingPeriodEntity.toOrderingPeriod() = OrderingPeriod(
    day, startTime, endTime, orderingPeriodStatus, isClosed, storeStartsAt, storeEndsAt, updatedAt,
    status, branchId, accountId, id
)

/**
 * minMinutes and maxMinutes become the TimeRange in that order. For example, 20 and 35 give
 * TimeRange(20, 35).
 */
fun PreparationTime.toDeliveryEstimate() = DeliveryEstimate(id, accountId, branchId, TimeRange(minMinutes, maxMinutes))

/**
 * A null receiver gives null instead of throwing. Otherwise a new Classification is built from the
 * receiver's five fields.
 */
fun Classification?.toClassificationModel(): Classification? =
    this?.let { Classification(it.id, it.title, it.subtitle, it.name, it.sortOrder) }

fun ServicePeriod.toServicePeriodModel() = ServicePeriodRaw(serviceStatus, suspended, startTime, endTime)
