package at.torvaria.notfallappandroid.utils

import android.content.Context

/**
 * Built by ServiceLocator's lazy provider, which nothing reads yet.
 */
class LocationUtil(@Suppress("unused") private val ctx: Context)
