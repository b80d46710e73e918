/*
 * Opens the location selection screen, optionally with a province and city already selected, and
 * turns the RegionDetail it returns into a SelectedLocation made of an address4 Province and City.
 * registerLauncher accepts any ActivityResultCaller and must run before launchSelectLocation,
 * which stores onSelected. The callback fires only for a non-null result and is cleared after
 * every result.
 */
package app.navigation2

import address4.City
import address4.Province
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import app.navigation.args.LocationArguments
import app.navigation.args.LocationArguments.PreSelectedLocation
import app.navigation.args.LocationArguments.SelectedLocation
import app.region.RegionDetail
import app.region.RegionKey
import javax.inject.Inject
import net.tornerel.module.feature.welcome.selectlocation.SelectLocationActivity

class SelectLocationLauncher @Inject constructor() : LocationArguments {

    lateinit var launcher: ActivityResultLauncher<PreSelectedLocation?>

    @JvmField
    var callback: ((SelectedLocation) -> Unit)? = null

    override fun launchSelectLocation(
        location: PreSelectedLocation?,
        onSelected: (SelectedLocation) -> Unit
    ) {
        this.callback = onSelected

        launcher.launch(location)
    }

    fun registerLauncher(activity: ActivityResultCaller) {
        launcher = activity.registerForActivityResult(SelectLocationContract()) { result ->
            result?.let { callback?.invoke(it) }
            callback = null
        }
    }

    class SelectLocationContract : ActivityResultContract<PreSelectedLocation?, SelectedLocation?>() {
        override fun createIntent(context: Context, input: PreSelectedLocation?): Intent =
            Intent(context, SelectLocationActivity::class.java).apply {
                // With null input no extra is added, so the screen opens with nothing selected.
                // Otherwise only the province and city codes travel, as a RegionKey.
                input?.let {
                    val key = RegionKey(
                        provinceCode = input.provinceCode,
                        cityCode = input.cityCode
                    )

                    putExtra("key_selected_location", key)
                }
            }

        override fun parseResult(resultCode: Int, intent: Intent?): SelectedLocation? {
            // The same key_selected_location extra is read back, now as a RegionDetail. A missing
            // intent or extra gives null, and the result code is not checked.
            val selectedLocation = intent?.getParcelableExtra<RegionDetail?>(
                "key_selected_location"
            )?.let {
                // Names and codes are copied across unchanged.
                SelectedLocation(
                    province = Province(
                        name = it.provinceName,
                        code = it.provinceCode
                    ),
                    city = City(
                        name = it.cityName,
                        code = it.cityCode
                    )
                )
            }

            return selectedLocation
        }
    }
}
