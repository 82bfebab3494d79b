/*
 * Picks which regional emergency configuration to use from the device location, and decides
 * whether that configuration's country differs from the one reported by the phone. The factory
 * builds two maps, production and test, that share regions, polygons and API settings but differ
 * in some phone numbers. selectConfiguration tests the location against each region's polygon in a
 * fixed order and falls back to the international entry. selectFallbackConfiguration always
 * returns that international entry, and isForeignCountry compares a chosen configuration's country
 * with the phone's country ISO.
 */
package at.torvaria.notfallappandroid.device

import android.location.Location
import at.torvaria.notfallappandroid.util.GeoUtils
import at.torvaria.notfallappandroid.model.LatLng
import at.torvaria.notfallappandroid.model.ServerConfiguration
import at.torvaria.notfallappandroid.repository.RegionPolygons
import at.torvaria.notfallappandroid.repository.ServerConfigurations

/**
 * Both maps must hold every Region key looked up below, because each lookup uses !! and a missing
 * key throws a NullPointerException.
 */
internal class ServerConfigSelector(
  private val configurations: Map<Region, ServerConfiguration>,
  private val testConfigurations: Map<Region, ServerConfiguration>
) : PhoneInfoProvider {

  companion object Factory {
    /**
     * Builds both maps with the same region polygons and API configurations, so a given location
     * resolves to the same region whether or not test mode is on.
     */
    fun create(
      geoRepository: RegionPolygons,
      apiServerConfigurationRepository: ServerConfigurations
    ): ServerConfigSelector {
      // Server configuration to connect to depending on region
      val configurations = mapOf(
        Region.TIROL to ServerConfiguration(
          phoneNumber = "+4300000000010",
          internationalNumber = "+4300000000010",
          smsNumber = "+4300000000020",
          country = "AT",
          apiServerConfiguration = apiServerConfigurationRepository.getTirolConfig(),
          fallbackApiServerConfiguration = apiServerConfigurationRepository.getTirolFallbackConfig(),
          geoBounds = geoRepository.getTirolPolygon()
        ),
        Region.SUEDTIROL to ServerConfiguration(
          phoneNumber = "+3900000000010",
          internationalNumber = "+3900000000010",
          smsNumber = "+3900000000020",
          country = "IT",
          apiServerConfiguration = apiServerConfigurationRepository.getBrdConfig(),
          fallbackApiServerConfiguration = apiServerConfigurationRepository.getBrdFallbackConfig(),
          geoBounds = geoRepository.getSuedtirolPolygon()
        ),
        Region.BAYERN to ServerConfiguration(
          phoneNumber = "112",
          internationalNumber = "112",
          smsNumber = "+4900000000020",
          country = "DE",
          apiServerConfiguration = apiServerConfigurationRepository.getSharedConfig(),
          fallbackApiServerConfiguration = apiServerConfigurationRepository.getSharedFallbackConfig(),
          geoBounds = geoRepository.getBayernPolygon()
        ),
        Region.INTERNATIONAL to ServerConfiguration(
          phoneNumber = "112",
          internationalNumber = "112",
          geoBounds = null,
          country = null,
          apiServerConfiguration = null,
          fallbackApiServerConfiguration = null,
          smsNumber = null
        )
      )

      // Same as the above configurations, but for test
      // except phone numbers
      val testConfigurations = mapOf(
        Region.TIROL to ServerConfiguration(
          phoneNumber = "+4300000000011",
          internationalNumber = "+4300000000011",
          smsNumber = "+4300000000020",
          country = "AT",
          apiServerConfiguration = apiServerConfigurationRepository.getTirolConfig(),
          fallbackApiServerConfiguration = apiServerConfigurationRepository.getTirolFallbackConfig(),
          geoBounds = geoRepository.getTirolPolygon()
        ),
        Region.SUEDTIROL to ServerConfiguration(
          phoneNumber = null,
          internationalNumber = null,
          smsNumber = "+3900000000020",
          country = "IT",
          apiServerConfiguration = apiServerConfigurationRepository.getBrdConfig(),
          fallbackApiServerConfiguration = apiServerConfigurationRepository.getBrdFallbackConfig(),
          geoBounds = geoRepository.getSuedtirolPolygon()
        ),
        Region.BAYERN to ServerConfiguration(
          phoneNumber = null,
          internationalNumber = null,
          smsNumber = "+4900000000020",
          country = "DE",
          apiServerConfiguration = apiServerConfigurationRepository.getSharedConfig(),
          fallbackApiServerConfiguration = apiServerConfigurationRepository.getSharedFallbackConfig(),
          geoBounds = geoRepository.getBayernPolygon()
        ),
        Region.INTERNATIONAL to ServerConfiguration(
          phoneNumber = null,
          internationalNumber = null,
          smsNumber = null,
          country = null,
          apiServerConfiguration = null,
          fallbackApiServerConfiguration = null,
          geoBounds = null
        )
      )

      // The factory always supplies all four keys in each map, which keeps the !! lookups in the
      // selection methods from failing.
      return ServerConfigSelector(
        configurations = configurations,
        testConfigurations = testConfigurations
      )
    }
  }

  /**
   * Returns the region together with its configuration from the production or test map, depending
   * on isTest.
   */
  fun selectConfiguration(location: Location?, isTest: Boolean):
    Pair<Region, ServerConfiguration> {
    // select configuration depending on isTest
    val configs = if (isTest) testConfigurations else configurations

    // If no location is available
    // fallback to international configuration
    if (location == null) {
      // Without a location no polygon can be tested, so the international entry is used.
      return Pair(Region.INTERNATIONAL, configs[Region.INTERNATIONAL]!!)
    }

    // Select configuration for location
    val configTirol = configs[Region.TIROL]!!
    val configSuedtirol = configs[Region.SUEDTIROL]!!
    val configBayern = configs[Region.BAYERN]!!

    // A region whose geoBounds is null is never matched and is skipped by its check below.
    val geoTirol = configTirol.geoBounds
    val geoSuedtirol = configSuedtirol.geoBounds
    val geoBayern = configBayern.geoBounds

    // Regions are tested in a fixed order: Tirol, then Suedtirol, then Bayern. If polygons
    // overlapped, the first match would win.
    if (geoTirol != null &&
      GeoUtils.isPointInPolygon(LatLng(location.latitude, location.longitude), geoTirol.positions, false)
    ) {
      // The boundary flag passed as false is forwarded unchanged to GeoUtils.
      return Pair(Region.TIROL, configs[Region.TIROL]!!)
    }
    if (geoSuedtirol != null &&
      GeoUtils.isPointInPolygon(
        LatLng(location.latitude, location.longitude),
        geoSuedtirol.positions,
        false
      )
    ) {
      // Only reached when the point is not inside the Tirol polygon.
      return Pair(Region.SUEDTIROL, configs[Region.SUEDTIROL]!!)
    }
    if (geoBayern != null &&
      GeoUtils.isPointInPolygon(LatLng(location.latitude, location.longitude), geoBayern.positions, false)
    ) {
      return Pair(Region.BAYERN, configs[Region.BAYERN]!!)
    }
    // A location outside all three polygons, for example abroad, gets the international entry,
    // which has no API configuration or SMS number.
    return Pair(Region.INTERNATIONAL, configs[Region.INTERNATIONAL]!!)
  }

  /**
   * Ignores location entirely; it is the same result selectConfiguration gives when no region
   * matches.
   */
  fun selectFallbackConfiguration(isTest: Boolean):
    Pair<Region, ServerConfiguration> {
    // select configuration depending on isTest
    val configs = if (isTest) testConfigurations else configurations
    return Pair(Region.INTERNATIONAL, configs[Region.INTERNATIONAL]!!)
  }

  fun isForeignCountry(configuration: ServerConfiguration): Boolean {
    // A configuration without a country, such as the international entry, never counts as foreign.
    val countryCodeFromConfig = configuration.country?.uppercase() ?: return false
    // Both codes are upper-cased so that case does not matter: "AT" from the configuration and
    // "at" from the phone compare equal and give false.
    val countryCodeFromSimCard = this.getPhoneInfo().getCountryIso().uppercase()
    return countryCodeFromConfig != countryCodeFromSimCard
  }
}
