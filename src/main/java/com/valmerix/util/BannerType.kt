/*
 * One banner kind, stored in HomeActivity.shownBanner.
 */
package com.valmerix.util

enum class BannerType { INFINITY }
