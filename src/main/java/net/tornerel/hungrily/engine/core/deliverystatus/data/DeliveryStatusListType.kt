/*
 * Names the List of DeliveryStatusDto type; the repository reads its type to register a list
 * deserializer.
 */
package net.tornerel.hungrily.engine.core.deliverystatus.data

import remote.DeliveryStatusDto
import app.reflect.typetoken.TypeToken

class DeliveryStatusListType : TypeToken<List<@JvmSuppressWildcards DeliveryStatusDto>>()
