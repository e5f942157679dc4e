package com.landevan.locpush;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

/**
 * Main entry point to the SDK.
 */
public class Locpush {

  public static LocpushPlatformToolsImpl instance;

  /**
   * Creates an instance of Locpush SDK.
   *
   * @param context any context (Activity, Service, Application, etc...)
   * @return SDK's main entry point
   * @deprecated Use {@link #setup(Context, String, Boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static LocpushPlatformTools with(@NonNull Context context) {
    return setup(context, null, true);
  }

  /**
   * @return Locpush instance
   */
  @NonNull
  public static LocpushPlatformTools with() {
    return instance;
  }

  @NonNull
  public static LocpushPlatformTools setup(@NonNull Context context, @Nullable String language, @NonNull Boolean logsEnabled,
                                           @NonNull LocpushConfig locpushConfig) {
    if (instance == null) {
      Logger.Companion.setLogsEnabled(logsEnabled);
      instance = new LocpushPlatformToolsImpl(context.getApplicationContext(), new MutableLiveData<>());
      locpushConfig.createConfig(context);
    }
    instance.setLanguage(language);
    return instance;
  }

  @NonNull
  public static LocpushPlatformTools setup(@NonNull Context context, @Nullable String language, @NonNull Boolean logsEnabled) {
    if (instance == null) {
      Logger.Companion.setLogsEnabled(logsEnabled);
      instance = new LocpushPlatformToolsImpl(context.getApplicationContext(), new MutableLiveData<>());
      instance.handleConfig(context);
    }
    instance.setLanguage(language);
    return instance;
  }

  /**
   * @return Locpush instance
   */
  @NonNull
  public static LocpushPlatformTools setup(@NonNull Context context) {
    return setup(context, null, true);
  }
}
