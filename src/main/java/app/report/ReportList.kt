package app.report

import app.reflect.typetoken.TypeToken

/** Gson type token for deserializing a list of [ReportRaw]. */
class ReportList : TypeToken<List<ReportRaw>>()
