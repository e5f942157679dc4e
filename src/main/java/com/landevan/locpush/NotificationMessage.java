/*
 * Shows a push notification once its icon, image and sound files are downloaded, and adds the
 * message to the inbox when fired. show hands control to a Finisher: at once when there is nothing
 * to fetch, otherwise through the shared write callback after the downloads.
 */
package com.landevan.locpush;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Class for showing and reading notification
 */
public final class NotificationMessage extends Message implements Trigger {
  public final Specifications specifications;
  public final MessageContext assets;
  public final InboxCenterImpl inboxCenter;

  public NotificationMessage(Action action, Specifications specifications, MessageContext fileCache,
          InboxCenterImpl inboxCenter) {
    super(action);
    this.specifications = specifications;
    this.assets = fileCache;
    this.inboxCenter = inboxCenter;
  }

  @Override
  public void fire() {
    inboxCenter.addToInbox(specifications);
  }

  @Override
  public void show() {
    MessageContext manager = assets;
    tasks.Finisher runner = new tasks.Finisher(assets, specifications, 19);
    MessageAssetSource fileManager = manager.assetSource;
    // Each has check is false when its field holds "Unknown". With none of the three set, no
    // download is started.
    if (!specifications.hasIcon() && !specifications.hasImage() && !specifications.hasSound()) {
      runner.proceed();
    } else {
      // Download the icon, image and sound before going on
      LinkedHashMap<FileKey, String> result = new LinkedHashMap<>();
      if (specifications.hasIcon()) {
        FileKey asset = new FileKey("icon" + specifications.getIcon(), specifications.getIconUrl());
        result.put(asset, null);
      }
      if (specifications.hasImage()) {
        FileKey asset = new FileKey("image" + specifications.getImage(), specifications.getImageUrl());
        result.put(asset, null);
      }
      if (specifications.hasSound()) {
        FileKey asset = new FileKey("sound" + specifications.getSound(), specifications.getSoundUrl());
        result.put(asset, null);
      }
      final FileWriteCallback writeCallback = new FileWriteCallback(fileManager, specifications.getCampaignId(), runner);
      RepositoryHolder repositoryHolder = fileManager.repositoryHolder;
      // The shared static counters are reset before any download starts, and the expected count
      // equals the number of assets. For example, it is 2 when only an icon and a sound are set.
      RepositoryHolder.completedCount = 0;
      RepositoryHolder.expectedCount = result.size();
      for (Map.Entry<FileKey, String> entry : result.entrySet()) {
        FileKey asset = entry.getKey();
        ForwardingCallback download = new ForwardingCallback(repositoryHolder, result, writeCallback);

        repositoryHolder.remoteRepository.downloadAsset(asset, download);
      }
    }
  }
}
