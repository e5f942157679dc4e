package com.landevan.locpush;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * Set of parameters that can be set to configure how the SDK shows notifications to the user.
 */
public class NotificationParams {

  public final int smallIcon;

  public final int largeIcon;

  public final int ledColor;

  public final int color;

  public NotificationParams(final Builder builder) {
    this.smallIcon = builder.smallIcon;
    this.largeIcon = builder.largeIcon;
    this.ledColor = builder.ledColor;
    this.color = builder.color;
  }

  /**
   * Provides access to the accent color resource ID.
   *
   * @see #getSmallIcon()
   */
  public int getColor() {
    return color;
  }

  /**
   * Provides access to the large icon resource ID.
   *
   * @see #getColor()
   */
  public int getLargeIcon() {
    return largeIcon;
  }

  /**
   * Provides access to the LED blink color resource ID.
   *
   * @see #getSmallIcon()
   */
  public int getLedColor() {
    return ledColor;
  }

  /**
   * Provides access to the small icon resource ID.
   *
   * @see #getColor()
   */
  public int getSmallIcon() {
    return smallIcon;
  }

  /**
   * Builder used to construct the parameters that will be used to show a notification.
   */
  public static final class Builder {

    public int smallIcon;

    public int largeIcon;

    public int ledColor;

    public int color;

    public Builder() {
    }

    /**
     * @return an object of notification parameters.
     */
    @NonNull
    public NotificationParams build() {
      return new NotificationParams(this);
    }

    /**
     * Set an accent color to be presented by the system with the notifications.
     *
     * @param color the accent color resource ID.
     */
    @NonNull
    public Builder color(@ColorRes int color) {
      this.color = color;
      return this;
    }

    /**
     * Set a large icon resource ID.
     *
     * @param largeIcon the resource ID.
     */
    @NonNull
    public Builder largeIcon(@DrawableRes int largeIcon) {
      this.largeIcon = largeIcon;
      return this;
    }

    /**
     * Set a LED blink color to be presented by the system with the notifications.
     *
     * @param ledColor the LED blink color resource ID.
     */
    @NonNull
    public Builder ledColor(@ColorRes int ledColor) {
      this.ledColor = ledColor;
      return this;
    }

    /**
     * Set a small icon resource ID.
     *
     * @param smallIcon the resource ID.
     */
    @NonNull
    public Builder smallIcon(@DrawableRes int smallIcon) {
      this.smallIcon = smallIcon;
      return this;
    }
  }
}
