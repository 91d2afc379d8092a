/*
 * Declares three suspending operations around device deletion, one taking the device and a
 * timestamp.
 */
package com.draralin.guestlist.domain.service

import onsite.v1.Device

interface DeviceService {
    suspend fun checkDeviceDeleted()
    suspend fun deviceDeleted(device: Device, createdAt: Long)
    suspend fun notifyDeviceDeleted()
}
