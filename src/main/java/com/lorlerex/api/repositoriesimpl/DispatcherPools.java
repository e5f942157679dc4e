/*
 * Holds two shared ServiceProvider2 instances, created once when the class first loads.
 */
package com.lorlerex.api.repositoriesimpl;

import app.di.ServiceProvider2;

public abstract class DispatcherPools {
  public static final ServiceProvider2 ioPool =  new ServiceProvider2(2);

  public static final ServiceProvider2 computePool =  new ServiceProvider2(3);
}
