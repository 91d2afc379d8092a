/*
 * Produces CheckDeviceIsDeletedUseCase instances from a single DeviceService source. get() fetches
 * the service and passes it to newInstance(), which calls the use case constructor.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.service.DeviceService;

import javax.inject.Provider;

public final class CheckDeviceIsDeletedUseCase_Factory implements Provider<CheckDeviceIsDeletedUseCase> {
  private final Provider<DeviceService> deviceServiceProvider;

  public CheckDeviceIsDeletedUseCase_Factory(Provider<DeviceService> deviceServiceProvider) {
    this.deviceServiceProvider = deviceServiceProvider;
  }

  @Override
  public CheckDeviceIsDeletedUseCase get() {
    // The service source is asked on every call, so each use case gets whatever instance that
    // source returns at that moment.
    return newInstance(deviceServiceProvider.get());
  }

  public static CheckDeviceIsDeletedUseCase_Factory create(
      Provider<DeviceService> deviceServiceProvider) {
    return new CheckDeviceIsDeletedUseCase_Factory(deviceServiceProvider);
  }

  /**
   * Static path for callers that already hold a DeviceService and need no Provider.
   */
  public static CheckDeviceIsDeletedUseCase newInstance(DeviceService deviceService) {
    return new CheckDeviceIsDeletedUseCase(deviceService);
  }
}
