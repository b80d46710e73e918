/*
 * Supplies the current session and moves one found in an older SQLite file into Room on first
 * read. get tries the legacy database through LegacySessionReader, deletes that file once it has
 * been opened, and saves any session found through saveSession. Otherwise it rebuilds the state
 * from the single Room row. Confirmed sessions are stored under GUEST and Pending ones under
 * AUTHENTICATED, and get reverses that pairing, so a saved session reads back as the same subtype.
 */
package app.session2

import android.database.sqlite.SQLiteDatabase
import address4.City
import address4.Province
import app.session2.LegacySessionReader.LegacySession
import app.session3.SessionState
import javax.inject.Inject
import javax.inject.Singleton
import net.tornerel.hungrily.engine.core.session.data.HungrilySessionType
import session2.SessionGateway

@Singleton
class SessionRepositoryImpl @Inject constructor(
    private val coreRepository: LegacySessionReader,
    private val dao: SessionDao
): SessionGateway {

    companion object

    /**
     * A null province or city falls back to the fixed name and code pairs below. A guest legacy
     * session becomes Confirmed and any other becomes Pending.
     */
    fun mapLegacySession(legacy: LegacySession): SessionState.SignedIn {
        val province = Province(
            name = legacy.province?.name?:"CAMARINES SUR",
            code = legacy.province?.code?:"18779"
        )

        val city = City(
            name = legacy.city?.name?:"NAGA CITY",
            code = legacy.city?.code?:"18817"
        )

        return when(legacy.isGuest){
            true -> SessionState.SignedIn.Confirmed(
                token = legacy.token,
                province = province,
                city = city
            )
            else -> SessionState.SignedIn.Pending(
                token = legacy.token,
                province = province,
                city = city
            )
        }
    }

    override fun saveSession(session: SessionState.SignedIn) {
        /// delete
        dao.clear()

        val type = when(session){
            is SessionState.SignedIn.Pending -> HungrilySessionType.AUTHENTICATED
            is SessionState.SignedIn.Confirmed -> HungrilySessionType.GUEST
        }

        /// insert new session
        dao.insert(
            SessionEntity(
                token = session.token,
                provinceCode = session.province.code,
                provinceName = session.province.name,
                cityName = session.city.name,
                cityCode = session.city.code,
                type = type.name
            )
        )

    }

    override fun clear() {
        /// delete existing session from appDatabase
        dao.clear()


    }

    override fun get(): SessionState {

        val databaseIdentifier = "sessions_database"

        // Opening without a create flag throws when the file is absent or cannot be opened, and
        // the catch turns that into null.
        var database = try {
            SQLiteDatabase.openDatabase(
                    coreRepository.context.getDatabasePath(databaseIdentifier).path,
                    null,
                    SQLiteDatabase.OPEN_READWRITE
            )
        }catch(e: java.lang.Exception){
            null
        }

        val legacySession = if(coreRepository.context.getDatabasePath(databaseIdentifier).exists() && database!=null){
            val legacySession2 = try {
                val readSession = coreRepository.readSession(database)
                database.close()
                readSession
            }catch (e:Exception){
                null
            }

            // Once the file has been opened it is deleted even if reading failed, so later calls
            // read from Room instead.
            coreRepository.context.deleteDatabase(databaseIdentifier)
            legacySession2
        }else{
            null
        }


        return if(legacySession!=null){
            try {
                val mappedSession = mapLegacySession(legacySession)
                saveSession(mappedSession)
                mappedSession
            }catch (_:Exception) {
                SessionState.SignedOut
            }

        }else{
            when(dao.get()){
                null -> SessionState.SignedOut
                else -> {
                    val existing = dao.get()!!
                    // A type text that matches neither name throws IllegalStateException here,
                    // before valueOf could throw its own error.
                    if(existing.type!=HungrilySessionType.GUEST.name && existing.type!=HungrilySessionType.AUTHENTICATED.name) error("Type not supported")

                    when(HungrilySessionType.valueOf(existing.type)){
                        HungrilySessionType.GUEST -> SessionState.SignedIn.Confirmed(
                            token = existing.token,
                            province = Province(
                                name = existing.provinceName,
                                code = existing.provinceCode
                            ),
                            city = City(
                                name = existing.cityName,
                                code = existing.cityCode
                            )
                        )
                        HungrilySessionType.AUTHENTICATED -> SessionState.SignedIn.Pending(
                            token = existing.token,
                            province = Province(
                                name = existing.provinceName,
                                code = existing.provinceCode
                            ),
                            city = City(
                                name = existing.cityName,
                                code = existing.cityCode
                            )
                        )
                    }
                }
            }
        }
    }
}
