/*
 * Message data unpacked from a push payload map. The constructor reads each field once through
 * unwrapInteger, unwrapString and isTrue, and the getters expose the values to notification and
 * inbox code. String fields use "Unknown" as the unset marker, which hasIcon, hasImage and
 * hasSound test against.
 */
package com.landevan.locpush;

import androidx.annotation.NonNull;

import java.util.Map;

public class Specifications extends LocpushSpecifications {

  private final int id;
  private final int source;
  private final String icon;
  private final String image;
  private final String sound;
  private final String title;
  private final String body;
  private final String summary;
  private final String priority;
  private final boolean vibration;
  private final String ledColor;


  private final String imageUrl;
  private final String soundUrl;
  private final String iconUrl;

  public Specifications(final Map data) {
    // The superclass reads the map first. Values such as the campaign id and message type that
    // other code uses come from there.
    super(data);

    id = unwrapInteger(data, "id");
    source = unwrapInteger(data, "source");
    icon = unwrapString(data, "icon");
    image = unwrapString(data, "image");
    sound = unwrapString(data, "sound");
    title = unwrapString(data, "title");
    body = unwrapString(data, "body");
    summary = unwrapString(data, "summary");
    priority = unwrapString(data, "priority");
    vibration = isTrue(data, "vibration");
    // The payload key is led_color, while the other keys match their field names.
    ledColor = unwrapString(data, "led_color");
    imageUrl = unwrapString(data, "imageUrl");
    soundUrl = unwrapString(data, "soundUrl");
    iconUrl = unwrapString(data, "iconUrl");
  }

  public final String getIcon() {
    return icon;
  }

  public final String getIconUrl() {
    return iconUrl;
  }

  public final String getImage() {
    return image;
  }

  public final String getImageUrl() {
    return imageUrl;
  }

  public final String getLedColor() {
    return ledColor;
  }

  public final String getPriority() {
    return priority;
  }

  public final String getSound() {
    return sound;
  }

  public final boolean hasIcon() {
    // NotificationMessage.show uses these three checks to decide which files to download.
    return !icon.equals("Unknown");
  }

  public final boolean hasImage() {
    return !image.equals("Unknown");
  }

  public final boolean hasSound() {
    return !sound.equals("Unknown");
  }

  public final boolean isVibration() {
    return vibration;
  }

  @NonNull
  public String getBody() {
    return body;
  }

  public int getId() {
    return id;
  }

  @NonNull
  public String getSummary() {
    return summary;
  }

  @NonNull
  public String getTitle() {
    return title;
  }

  public final String getSoundUrl() {
    return soundUrl;
  }

  public final int getSource() {
    return source;
  }

  public boolean isInbox() {
    // Types 1 and 2 are Message.TYPE_INBOX and TYPE_BOTH, so a message that is both a notification
    // and an inbox entry counts as inbox.
    return getMessageType() == 1 || getMessageType() == 2;
  }
}
