// A stand-in written for this project for SupportMapFragment (com.google.android.gms:play-services-maps);
// see MapsInitializer for why. It shows a plain coloured view and hands its GoogleMap to each
// getMapAsync callback once that view exists.
package com.google.android.gms.maps

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

open class SupportMapFragment : Fragment() {

    private val map = GoogleMap()
    private val waiting = mutableListOf<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { setBackgroundColor(Color.rgb(0xCF, 0xE8, 0xC4)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val callbacks = waiting.toList()
        waiting.clear()
        view.post { callbacks.forEach { it.onMapReady(map) } }
    }

    /** Calls back on the main thread once the map's view exists. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        val view = view
        if (view == null) waiting.add(callback) else view.post { callback.onMapReady(map) }
    }
}
