/*
 * Delegates the deleted-device check to the device service, passing through anything it throws.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.service.DeviceService

class CheckDeviceIsDeletedUseCase(
    private val deviceService: DeviceService,
) {
    suspend operator fun invoke() {
        deviceService.checkDeviceDeleted()
    }
}
