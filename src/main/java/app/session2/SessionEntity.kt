/*
 * Room row for the stored session, keyed by token. Province and city are split into code and name,
 * and type holds a HungrilySessionType name as text.
 */
package app.session2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "session")
class SessionEntity(

    @PrimaryKey
    @ColumnInfo(name = "token")
    val token: String,

    @ColumnInfo(name = "province_code")
    val provinceCode: String,

    @ColumnInfo(name = "province_name")
    val provinceName: String,

    @ColumnInfo(name = "city_name")
    val cityName: String,

    @ColumnInfo(name = "city_code")
    val cityCode: String,

    @ColumnInfo(name = "type")
    val type: String
)
