/*
 * Checks whether an app version string is older than the model's minimum acceptable version or its
 * current available version. Both run the same comparison of up to three dot-separated numeric
 * parts.
 */
package com.belrolor.scanner.eventmanager.extensions

import com.belrolor.scanner.eventmanager.models.AppVersionModel

fun AppVersionModel.isAppVersionLowerThanMin(appVersion: String): Boolean {
    return isVersionLowerThan(appVersion, minAcceptableVersion)
}

fun AppVersionModel.isAppVersionLowerThanAvailable(appVersion: String): Boolean {
    return isVersionLowerThan(appVersion, currentVersion)
}

/**
 * Missing parts count as 0, so "2" equals "2.0.0". Parts after the third are ignored, and a
 * non-numeric part makes parseInt throw NumberFormatException.
 */
private fun isVersionLowerThan(version: String, versionToCompare: String): Boolean {
    val appVersionList = version.split(".")
    val appVersionMajor = Integer.parseInt(if (0 < appVersionList.size) appVersionList[0] else "0")
    val appVersionMinor = Integer.parseInt(if (1 < appVersionList.size) appVersionList[1] else "0")
    val appVersionPatch = Integer.parseInt(if (2 < appVersionList.size) appVersionList[2] else "0")

    val minVersionList = versionToCompare.split(".")
    val minVersionMajor = Integer.parseInt(if (0 < minVersionList.size) minVersionList[0] else "0")
    val minVersionMinor = Integer.parseInt(if (1 < minVersionList.size) minVersionList[1] else "0")
    val minVersionPatch = Integer.parseInt(if (2 < minVersionList.size) minVersionList[2] else "0")

    // Parts are compared as numbers, not text. For "1.10.0" against "1.9.5", the majors match and
    // minor 10 > 9, so the result is false.
    return appVersionMajor < minVersionMajor ||
            (appVersionMajor == minVersionMajor && appVersionMinor < minVersionMinor) ||
            (appVersionMajor == minVersionMajor && appVersionMinor == minVersionMinor &&
                    appVersionPatch < minVersionPatch)
}
