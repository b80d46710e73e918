package app.network

import android.content.res.Resources
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import app.cart3.CartLineItem
import app.catalog2.ModifierOption
import app.catalog2.Product
import app.packageimage.CateringPackage
import app.packageimage.PackageImage
import app.catering.CateringPackageRaw
import app.deliveryfee.DeliveryFeeMapper
import app.location.remote.CityRaw
import app.merchant2.Account
import app.merchant2.AccountPhoto
import app.merchant2.Classification
import app.merchant2.DeliveryEstimate
import app.merchant2.EmptyDeliveryEstimate
import app.merchant2.OrderingPeriod
import app.merchant2.QualeFen
import app.merchant2.QualeFenSource
import app.merchant2.QualeFenTimeRange
import app.merchant2.TimeRange
import app.merchant2.TimeWindow
import app.ordering.MerchantEntity
import app.qualefen.data.QualeFenDb
import app.util2.parseUtcDate
import app.view.DebouncedClickListener
import account2.AccountComparator
import account2.AccountPhotoRaw
import account2.AccountRaw
import account2.OthersClassification
import account2.ServicePeriodRaw
import address4.City
import address4.Coordinates
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.hungrily.api.models.merchant.Merchant
import logging.Logger2
import reservation.ReservationImage
import service.ServicePeriod
import datamapper.compDate
import datamapper.isAfterDay
import datamapper.isBeforeDay
import datamapper.isBeforeTime
import datamapper.toBranch
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * qualeFenId is taken from the current time in milliseconds, and basketNumber is the passed
 * index.
 */
fun mapSearchItem(
  product: Product, quantity: Int, modifierOptions: List<ModifierOption>,
  index: Int
) =
  CartLineItem(
    productId = product.id,
    accountId = product.accountId,
    branchId = product.productId,
    productName = product.name,
    productSku = product.sku,
    productCategory = product.categoryLabel(),
    productImage = product.thumbnail,
    productImageLarge = product.thumbnailLarge,
    productSize = product.unitName,
    productFlavor = product.tagList?.replace("[", "")?.replace("]", "")
      ?.takeUnless { it.isEmpty() },
    qualeFenId = Date().time,
    visiblePrice = product.retailPrice,
    originalPrice = product.cost,
    discountRule = "Default",
    discountedPrice = product.retailPrice,
    quantity = quantity,
    status = CartLineItem.Status.Active,
    optionModifiers = modifierOptions,
    basketNumber = index
  )

/**
 * Scales by screen density, so 16 dp at density 2.0 gives 32 px.
 */
fun Resources.dpToPx(dpValue: Float): Float {
  return TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dpValue, displayMetrics
  )
}

fun Product.categoryLabel(): String {
  // The value is turned into text and every square bracket is removed, so a list prints as "A, B".
  // An empty value gives "No Category".
  val label = categoryNames.takeIf { it.isNotEmpty() }
    ?.let { listOf(it).joinToString(",") }?.replace("[", "")?.replace("]", "")
  return label ?: "No Category"
}

fun View.gone() {
  visibility = View.GONE
}

fun View.invisible() {
  visibility = View.INVISIBLE
}

fun logMessage(message: String) {
  Logger2.log(message)
}

/**
 * Does nothing unless the layout params carry margins. requestLayout is needed for the new margins
 * to show.
 */
fun View.setMargins2(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
  (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
    it.setMargins(left, top, right, bottom)
    requestLayout()
  }
}

fun View.setOnClick(clickListener: (View) -> Unit) {
  // Wraps the listener in DebouncedClickListener so clicks in quick succession are damped.
  setOnClickListener(DebouncedClickListener(clickListener))
}

fun View.visible() {
  visibility = View.VISIBLE
}

fun AccountRaw.toStoreDetail(): Account {
  val cover: AccountPhoto? = coverPhoto?.let { the ->
    AccountPhoto(
      defaultUrl = the.url,
      largeUrl = the.optimizedLarge?.url ?: the.url,
      mediumUrl = the.optimizedMedium?.url ?: the.url,
      smallUrl = the.optimizedSmall?.url ?: the.url
    )
  }
  // With no logo, the same Account is built early with logo set to null.
  val logoRaw = logo ?: return Account(
    id = id,
    company = company,
    description = description,
    name = name,
    shortDescription = shortDescription,
    status = status,
    createdAt = createdAt,
    launchedAt = launchedAt,
    coverPhoto = cover,
    logo = null,
    classification = classificationOf(),
    branches = branches.map { it.toBranch() }
  )
  return Account(
    id = id,
    company = company, description = description,
    name = name,
    shortDescription = shortDescription,
    status = status,
    createdAt = createdAt,
    launchedAt = launchedAt,
    coverPhoto = cover,
    logo = AccountPhoto(
      defaultUrl = logoRaw.url,
      largeUrl = logoRaw.optimizedLarge?.url ?: logoRaw.url,
      mediumUrl = logoRaw.optimizedMedium?.url ?: logoRaw.url,
      smallUrl = logoRaw.optimizedSmall?.url ?: logoRaw.url
    ),
    classification = classificationOf(),
    branches = branches.map { it.toBranch() }
  )
}

private fun AccountRaw.classificationOf(): Classification {
  // Null or empty classifications give OthersClassification; otherwise only the first one is
  // mapped.
  return if (classifications.isNullOrEmpty()) OthersClassification()
  else DeliveryFeeMapper.toDomainFee(classifications.first())
}

/**
 * Gives null unless hasOptimizedImage() holds. The three sizes are read with !!, so any null among
 * them throws.
 */
fun AccountPhotoRaw.toAddressModel(): AccountPhoto? {
  return if (hasOptimizedImage()) {
    AccountPhoto(
      defaultUrl = url,
      largeUrl = optimizedLarge!!.url,
      mediumUrl = optimizedMedium!!.url, smallUrl = optimizedSmall!!.url
    )
  } else null
}

fun CateringPackageRaw.toOutletModel(): CateringPackage {
  val images = packageImages.map {
    PackageImage(
      id = it.id,
      defaultUrl = it.fileName.url,
      largeUrl = it.fileName.large.url,
      mediumUrl = it.fileName.medium.url,
      smallUrl = it.fileName.small.url
    )
  }
  return CateringPackage(
    id = id, accountId = accountId, branchId = branchId,
    description = description, displaySequence = displaySequence,
    maxCapacity = maxCapacity, minCapacity = minCapacity, name = name,
    tagList = tagList, packageImages = images
  )
}

fun ServicePeriodRaw.toLocationModel(): ServicePeriod {
  return ServicePeriod(
    serviceStatus = serviceStatus, suspended = suspended,
    startTime = startTime, endTime = endTime
  )
}

fun MerchantEntity.toMerchant(
  orderingPeriods: List<OrderingPeriod>, deliveryEstimate: DeliveryEstimate?,
  qualeFenHandler: QualeFenSource
): Merchant {
  val logoDefault = logoPhotoUrlDefault
  val logoLarge = logoPhotoUrlLarge
  val logoMedium = logoPhotoUrlMedium
  val logoSmall = logoPhotoUrlSmall
  val coverDefault = coverPhotoUrlDefault
  val coverLarge = coverPhotoUrlLarge
  val coverMedium = coverPhotoUrlMedium
  val coverSmall = coverPhotoUrlSmall
  val classificationJson = classification
  // A null classification JSON, or one Gson reads as null, falls back to OthersClassification.
  val classification = classificationJson?.let {
    val gsonMerchant: Gson = GsonBuilder().create()
    gsonMerchant.fromJson(it, Classification::class.java)
  } ?: OthersClassification()
  // Null only when all four URLs are null; if only some are null, the !! throws
  // NullPointerException.
  val logoModel: AccountPhoto? =
    if (logoDefault == null && logoLarge == null && logoMedium == null && logoSmall == null)
      null
    else AccountPhoto(logoDefault!!, logoLarge!!, logoMedium!!, logoSmall!!)
  val coverModel: AccountPhoto? =
    if (coverDefault == null && coverLarge == null && coverMedium == null && coverSmall == null)
      null
    else AccountPhoto(coverDefault!!, coverLarge!!, coverMedium!!, coverSmall!!)

  val gsonMerchant: Gson = GsonBuilder().create()
  val json = servicePeriod
  val mr = gsonMerchant.fromJson(json, ServicePeriodRaw::class.java)

  val mapper = mr.toLocationModel()

  val merchant = Merchant(
    accountId = accountId, branchId = branchId, company = company,
    accountName = accountName, merchantDescription = description,
    shortDescription = shortDescription,
    coverPhoto = logoModel, logo = coverModel,
    cityId = cityId, branchName = branchName,
    provinceId = provinceId,
    coordinates = Coordinates.FACTORY.create(latitude, longitude),
    supportAddress = supportAddress, supportNumber = supportNumber,
    merchantStatus = status, launchDate = launchedAt?.let { parseUtcDate(it) },
    classification = classification,
    orderingPeriods = orderingPeriods, delivery = deliveryEstimate,
    settings = mapper
  )
  // qualeFenHandler is not a constructor argument, so it is set on the built Merchant.
  merchant.qualeFenHandler = qualeFenHandler
  return merchant
}

fun CityRaw.toCoordinates(): City {
  return City(name = name, code = code)
}

fun QualeFenDb.toRecord(): QualeFen {
  return QualeFen(
    id = id,
    accountId = accountId,
    branchId = branchId,
    day = day,
    time = QualeFenTimeRange(
      start = startTime, end = endTime,
      startRaw = startTimeRaw, endRaw = endTimeRaw
    ),
    storeDayStatus = qualeFenStatus,
    status = status,
    createdAt = createdAt,
    updatedAt = updatedAt,
    createdAtRaw = createdAtRaw,
    updatedAtRaw = updatedAtRaw
  )
}

fun AccountRaw.toMerchantWithHours(
  settings: ServicePeriod,
  qualeFenHandler: QualeFenSource
): Merchant {
  // Picks the most recently updated branch whose status is "active"; first throws
  // NoSuchElementException when no branch is active.
  val orderBranch = branches.sortedByDescending { it.updatedAt }.first { item ->
    item.status == "active"
  }
  val classification = classificationOf()
  val orderingPeriods = orderBranch.orderingPeriods.map {
    val calendar = Calendar.getInstance(TimeZone.getDefault())
    val dayOpen = calendar.get(Calendar.DAY_OF_MONTH)
    val monthOpen = calendar.get(Calendar.MONTH)
    val yearOpen = calendar.get(Calendar.YEAR)
    // Keeps the parsed hour and minute, seen in the device time zone, but replaces year, month and
    // day with today's.
    val start = Calendar.getInstance(TimeZone.getDefault()).apply {
      time = parseUtcDate(it.startTime)
      set(yearOpen, monthOpen, dayOpen)
    }
    val end = Calendar.getInstance(TimeZone.getDefault())
      .apply {
        time = parseUtcDate(it.endTime)
        set(yearOpen, monthOpen, dayOpen)
      }
    // A null storeStartsAt makes !! throw inside the try, and the catch then yields null. Any
    // other failure retries a plain parse without moving it to today.
    val opensAt = try {
      // This reuses the same calendar that closesAt sets again below, so its time is read into
      // periodStart.time at once.
      val periodStart = calendar.apply {
        time = parseUtcDate(it.storeStartsAt!!)
        set(yearOpen, monthOpen, dayOpen)
      }
      periodStart.time
    } catch (e: Exception) {
      it.storeStartsAt?.let { startFormat -> parseUtcDate(startFormat) }
    }
    val closesAt = try {
      val periodEnd = calendar.apply {
        time = parseUtcDate(it.storeEndsAt!!)
        set(yearOpen, monthOpen, dayOpen)
      }
      periodEnd.time
    } catch (e: Exception) {
      it.storeEndsAt?.let { endFormat -> parseUtcDate(endFormat) }
    }
    OrderingPeriod(
      day = it.day, orderingOpensAt = start.time, orderingClosesAt = end.time,
      status = it.orderingPeriodStatus, isClosed = it.isClosed, storeOpensAt = opensAt,
      storeClosesAt = closesAt, updatedAt = it.updatedAt, storeDayStatus = it.status,
      branchId = it.branchId, accountId = it.accountId, id = it.id
    )
  }
  val orderingPeriods2 = ArrayList<OrderingPeriod>()
  val orders = orderingPeriods.sortedWith(AccountComparator())
  // groupBy keeps the order set by AccountComparator, so the periods of each day are handled in
  // sorted order.
  orders.groupBy { it.day }.values.forEach {orderings ->
    orderings.forEach {
      val periodClosed = it.isClosed || settings.suspended
      val todayOpenedAt = it.toTodayTime(it.orderingOpensAt)
      val todayClosesAt = it.toTodayTime(it.orderingClosesAt)

      val openedAtTime = it.toTodayTime(settings.startTime)
      val closesAtTime = it.toTodayTime(settings.endTime)
      // The day counts as closed when both ordering times fall on the same side, by day, of the
      // service period, or when compDate of the closing time matches the service start.
      val mechanicClosedDay = (settings.isBeforeDay(it.orderingOpensAt)
              && settings.isBeforeDay(it.orderingClosesAt))
              || (settings.isAfterDay(it.orderingOpensAt) && settings.isAfterDay(it.orderingClosesAt))
              || settings.startTime == compDate(it.orderingClosesAt, settings.startTime)
      val mechanicOpenEntireDay = settings.isBeforeTime(it.orderingOpensAt)
              && settings.isBeforeTime(it.orderingClosesAt)

      // when(true) takes the first branch that holds, so a closed-day match wins over an
      // entire-day match.
      val todaySchedule = when (true) {

        mechanicClosedDay -> TimeWindow.ClosedWindow(
          start = openedAtTime,
          end = closesAtTime,
          isOpen = true
        )

        mechanicOpenEntireDay -> TimeWindow.OpenWindow(
          start = todayOpenedAt,
          end = todayClosesAt,
          isOpen = periodClosed
        )

        else -> TimeWindow.ScheduledWindow(
          start = if (settings.isBeforeDay(todayOpenedAt)) openedAtTime
          else todayOpenedAt,
          end = if (settings.isAfterDay(closesAtTime)) closesAtTime
          else todayClosesAt,
          isOpen = periodClosed
        )

      }
      // An open or scheduled window removes earlier closed entries for the same day before adding
      // itself. A closed window is added only when nothing for that day is stored yet, so it never
      // overrides another window.
      when (todaySchedule) {
        is TimeWindow.ClosedWindow -> {
          val entity = it.copy(
            orderingOpensAt = todaySchedule.start,
            orderingClosesAt = todaySchedule.end,
            isClosed = todaySchedule.isOpen
          )

          if (orderingPeriods2.none { item -> item.day == entity.day }) {
            orderingPeriods2.add(entity)
          }
        }

        is TimeWindow.ScheduledWindow -> {
          val offNull = orderingPeriods2.filter { item -> item.day == it.day && item.isClosed }
          orderingPeriods2.removeAll(offNull)
          orderingPeriods2.add(
            it.copy(
              orderingOpensAt = todaySchedule.start,
              orderingClosesAt = todaySchedule.end,
              isClosed = todaySchedule.isOpen
            )
          )
        }
        is TimeWindow.OpenWindow -> {
          val offNull = orderingPeriods2.filter { item -> item.day == it.day && item.isClosed }
          orderingPeriods2.removeAll(offNull)
          orderingPeriods2.add(it.copy(isClosed = todaySchedule.isOpen))
        }
      }
    }
  }
  // A branch without preparationTime gets EmptyDeliveryEstimate rather than null.
  val ctEntity = orderBranch.preparationTime?.let {
    DeliveryEstimate(
      id = it.id, accountId = it.accountId, branchId = it.branchId,
      ctRange = TimeRange(it.minMinutes, it.maxMinutes)
    )
  } ?: EmptyDeliveryEstimate()

  // Latitude and longitude are text; a value that does not parse as a double becomes null.
  val merchant = Merchant(
    accountId = id, branchId = orderBranch.id, company = company,
    accountName = name, merchantDescription = description,
    shortDescription = shortDescription,
    coverPhoto = coverPhoto?.toAddressModel(), logo = logo?.toAddressModel(),
    cityId = orderBranch.cityId, branchName = orderBranch.name,
    provinceId = orderBranch.provinceId,
    coordinates = Coordinates.FACTORY.create(
      orderBranch.latitude?.toDoubleOrNull(),
      orderBranch.longitude?.toDoubleOrNull()
    ),
    supportAddress = orderBranch.settings.supportAddress, supportNumber = orderBranch.settings.supportNumber,
    merchantStatus = status, launchDate = launchedAt, classification = classification,
    orderingPeriods = orderingPeriods2, delivery = ctEntity,
    settings = settings
  )
  merchant.qualeFenHandler = qualeFenHandler
  return merchant
}

fun List<PackageImage>.toCategoryItems(): List<ReservationImage> {
  return map { ReservationImage(it.id, it.url) }
}

/**
 * From API 24 the mode-taking overload is used; older versions fall back to the deprecated
 * one-argument call. A null text gives an empty Spanned.
 */
@Suppress("DEPRECATION")
fun fromHtmlText(text: String?): Spanned {
  val result = text ?: return SpannableString("")
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    return Html.fromHtml(result, Html.FROM_HTML_MODE_LEGACY)
  } else return Html.fromHtml(result)
}
