/*
 * Passes a callback to k_2.a.o that receives a Versions object and seven firmware buffers. When
 * the app version is present, it hands them to FirmwareVersion and n_2.j, then broadcasts an
 * update intent half a second later; otherwise it only logs.
 */
package com.alnero.meater_app.versions

import K5.n_2
import P4.b_2
import android.content.Intent
import android.os.Handler
import android.os.Looper
import java.nio.ByteBuffer
import s4.g_2
import z4.k_2

object VersionManager {
    /**
     * Holds the object itself, so sharedManager() always returns the one instance.
     */
    private val sharedManager: VersionManager = this

    fun fetchVersionsFromCloud() {
        k_2.a.o(object : k_2.b_2 {
            fun onFetchNews(versions: Versions?) {
                // No Op
            }

            override fun onFetchVersionInformation(
                versions: Versions?, firmwarePlus: ByteBuffer?, firmwarePlusSE: ByteBuffer?,
                firmwarePlusV2: ByteBuffer?, firmwarePro: ByteBuffer?, firmwareBlock: ByteBuffer?,
                firmwareDuo: ByteBuffer?, firmwareBlockV2: ByteBuffer?
            ) {
                // Both the app entry and its version must be non-null. A null versions fails the
                // safe call, so nothing is stored.
                if (versions?.app != null && versions.app.version != null) {
                    b_2.x("[versions] Main onFetchVersionInformation", versions.toString())
                    FirmwareVersion.sharedInstance().setVersions(
                        versions, firmwarePlus, firmwarePlusSE, firmwarePlusV2, firmwarePro,
                        firmwareBlock, firmwareDuo, firmwareBlockV2
                    )
                    n_2.j(
                        g_2.i(), versions, firmwarePlus, firmwarePlusSE, firmwarePlusV2, firmwarePro,
                        firmwareBlock, firmwareDuo, firmwareBlockV2
                    )

                    // Waits 500 ms on the main looper, so the broadcast goes out after the
                    // versions have been handed on.
                    Handler(
                        Looper.getMainLooper()
                    ).postDelayed({
                        val i = Intent("meater.update.product.page")
                        i.putExtra("version-updated", true)
                        // Limits delivery to receivers in this app's own package.
                        i.setPackage(g_2.i().packageName)
                        g_2.i().sendBroadcast(i)
                    }, 500L)

                } else {
                    b_2.x("[versions] Main onFetchVersionInformation, versions or lastestAppVersion was null from server")
                }
            }
        })
    }

    fun sharedManager(): VersionManager {
        return sharedManager
    }
}
