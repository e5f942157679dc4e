package com.landevan.locpush;

import androidx.annotation.Nullable;

/**
 * Parameters for getting inbox
 */
public class GetInboxParameters {

  public final GetInboxCallback callback;

  public final String associatedValue;

  public final int limit;

  public final int offset;

  public final InboxCenter.Filter filter;

  public final long fromDate;

  public final long toDate;

  public final String language;

  public GetInboxParameters(
      String associatedValue,
      GetInboxCallback callback,
      int limit,
      int offset,
      InboxCenter.Filter filter,
      long fromDate,
      long toDate,
      String language) {
    this.callback = callback;
    this.associatedValue = associatedValue;
    this.limit = limit;
    this.offset = offset;
    this.filter = filter;
    this.fromDate = fromDate;
    this.toDate = toDate;
    this.language = language;
  }

  /**
   * Retrieves current set associated value
   *
   * @return associated value if set
   */
  @Nullable
  @Deprecated
  public String getAssociatedValue() {
    return associatedValue;
  }

  /**
   * Retrieves current set callback
   *
   * @return current set callback
   */
  public GetInboxCallback getCallback() {
    return callback;
  }

  /**
   * Retrieves current set filter
   *
   * @return current set filter
   */
  public InboxCenter.Filter getFilter() {
    return filter;
  }

  /**
   * Retrieves current set fromDate
   *
   * @return current set fromDate
   */
  public long getFromDate() {
    return fromDate;
  }

  /**
   * Retrieves current set language
   *
   * @return current set language
   */
  public String getLanguage() {
    return language;
  }

  /**
   * Retrieves current set limit
   *
   * @return current set limit
   */
  public int getLimit() {
    return limit;
  }

  /**
   * Retrieves current set offset
   *
   * @return current set offset
   */
  public int getOffset() {
    return offset;
  }

  /**
   * Retrieves current set toDate
   *
   * @return current set toDate
   */
  public long getToDate() {
    return toDate;
  }

  public static class Builder {

    public String associatedValue = null;

    public int limit = 100;

    public int offset = 0;

    public InboxCenter.Filter filter = InboxCenter.Filter.DEFAULT;

    public long fromDate = -1;

    public long toDate = -1;

    public String language = null;

    /**
     * build parameters with given callback
     *
     * @param callback Callback used for getting inbox
     * @return GetInboxParameters object with filled parameters
     * @throws MissingValue in case of missing one of from date/to date
     */
    public GetInboxParameters build(GetInboxCallback callback) throws MissingValue {
      if ((this.fromDate == -1 && this.toDate != -1) || (this.fromDate != -1 && this.toDate == -1)) {
        throw new MissingValue("You need to set both fromDate and toDate or don't set either!");
      }
      return new GetInboxParameters(
        associatedValue,
        callback,
        limit,
        offset,
        filter,
        fromDate,
        toDate,
        language);
    }

    /**
     * Set associated value by which should be the inbox filtered
     *
     * @param associatedValue Value by which should be inbox filtered
     * @return instance of builder for creating new one
     */
    @Deprecated
    public Builder setAssociatedValue(String associatedValue) {
      this.associatedValue = associatedValue;
      return this;
    }

    /**
     * Set filter for inbox
     *
     * <p> Default is set to DEFAULT
     *
     * @param filter Filtering type
     * @return instance of builder for creating new one
     */
    public Builder setFilter(InboxCenter.Filter filter) {
      this.filter = filter;
      return this;
    }

    /**
     * Set fromDate for inbox scroller
     *
     * <p> Passing null clears the value
     *
     * @param fromDate Date from which is inbox filtered
     * @return instance of builder for creating new one
     */
    public Builder setFromDate(@Nullable Long fromDate) {
      if (fromDate == null) {
        this.fromDate = -1;
      } else {
        this.fromDate = fromDate;
      }
      return this;
    }

    /**
     * Set language in which the response should be delivered
     *
     * @param language In what language the response should be delivered
     * @return instance of builder for creating new one
     */
    @Deprecated
    public Builder setLanguage(String language) {
      this.language = language;
      return this;
    }

    /**
     * Limit how much messages should be returned
     *
     * <p>Default is set to 100
     *
     * @param limit Limit how much messages should be returned
     * @return instance of builder for creating new one
     */
    public Builder setLimit(int limit) {
      this.limit = limit;
      return this;
    }

    /**
     * From where should be messages returned
     *
     * <p>Default is set to 0
     *
     * @param offset From where should be messages returned
     * @return instance of builder for creating new one
     */
    public Builder setOffset(int offset) {
      this.offset = offset;
      return this;
    }

    /**
     * Set toDate for inbox scroller
     *
     * <p> Passing null clears the value
     *
     * @param toDate Date to which is inbox filtered
     * @return instance of builder for creating new one
     */
    public Builder setToDate(@Nullable Long toDate) {
      if (toDate == null) {
        this.toDate = -1;
      } else {
        this.toDate = toDate;
      }
      return this;
    }
  }
}
