package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.service.DeviceService;

import sd.a_2;

/**
 * Wraps the single DeviceService source. Every get() returns a new CheckDeviceIsDeletedUseCase.
 */
public final class CheckDeviceIsDeletedUseCase_Factory implements a_2<CheckDeviceIsDeletedUseCase> {
  private final a_2<DeviceService> deviceServiceProvider;

  public CheckDeviceIsDeletedUseCase_Factory(a_2<DeviceService> deviceServiceProvider) {
    this.deviceServiceProvider = deviceServiceProvider;
  }

  @Override
  public CheckDeviceIsDeletedUseCase get() {
    return newInstance(deviceServiceProvider.get());
  }

  public static CheckDeviceIsDeletedUseCase_Factory create(
      a_2<DeviceService> deviceServiceProvider) {
    return new CheckDeviceIsDeletedUseCase_Factory(deviceServiceProvider);
  }

  /**
   * Static path for callers that already hold a DeviceService and need no a_2.
   */
  public static CheckDeviceIsDeletedUseCase newInstance(DeviceService deviceService) {
    return new CheckDeviceIsDeletedUseCase(deviceService);
  }
}
