/*
 * Lists the parameters that can be read from the quality-monitoring layer, each paired with a
 * numeric key and the Java type of its value. Integer.TYPE and char.class are the primitive int
 * and char classes, Double.TYPE and Long.TYPE the primitive double and long. Other entries use
 * String.class or Object.class. Only the key and the class are stored, so every behaviour lies
 * with the code that reads them.
 */
package com.huawei.sqm;

public enum SQMGetParam
{
  /**
   * Keys other than -1 are all distinct. Many constants share -1, so a key alone cannot identify a
   * constant, and any lookup by key must treat -1 specially.
   */
  SQM_STATISTICS_CYCLE(103, Integer.TYPE), SQM_REPORT_LOG_SWITCH(100, Integer.TYPE), SQM_CRASH_LOG_SWITCH(102, Integer.TYPE), SQM_ERROR_LOG_SWITCH(101, Integer.TYPE), SQM_REPORT_PARAM(105, char.class), SQM_ERROR_EVENT_PARA(109, char.class), SQM_ERROR_EVENT_TYPE(107, char.class), SQM_FROZEN_PIC_TRIGER(112, Integer.TYPE), SQM_ARTEFACT_TRIGER(111, Integer.TYPE), SQM_LIPSYNC_TRIGER(110, Integer.TYPE), SQM_THRESHOLD_PROGRAMDURATION(118, Integer.TYPE), DOWNLOADED_SLICE_NUMBER(0, char.class), EXPECTED_DOWNLOAD_SLICE_NUMBER(1, char.class), DOWNLOAD_INTERRUPT_SLICE_NUMBER(2, char.class), DON_NOT_DOWNLOAD_SLICE_NUMBER(3, char.class), SQM_OFFLINE_CHUNCK_RECEIVED_HISTOGRAM(4, char.class), SQM_OFFLINE_CHUNCK_EXPECTED_HISTOGRAM(5, char.class), SQM_OFFLINE_CHUNCK_ABORTED_HISTOGRAM(6, char.class), SQM_OFFLINE_CHUNCK_NONE_AVAILABLE_HISTOGRAM(7, char.class), LAST_SLICE_IP_ADDRESS(23, char.class), SQM_SUBSCIBER_SWITCH(113, Integer.TYPE), SQM_DEVICE_SWITCH(114, Integer.TYPE), SQM_MOS_TRIGER(117, Integer.TYPE), SQM_SIGNALSTRENGTH_HISTOGRAM(13, char.class), SQM_CPUUSAGR_HISTOGRAGE(11, char.class), SQM_RAMUSAGE_HISTOGRAM(12, char.class), SQM_REALTIME_SWITCH(115, Integer.TYPE), SQM_ALARM_SWITCH(116, Integer.TYPE), KEY_INDEX_REQUEST(27, Integer.TYPE), KEY_INDEX_REQUEST_SUCCESSED(28, Integer.TYPE), KEY_INDEX_AVG_DELAY(29, Integer.TYPE), KEY_INDEX_DELAY(18, char.class), KEY_CHUNK_REQUEST(40, Integer.TYPE), KEY_CHUNK_REQUEST_SUCCESSED(41, Integer.TYPE), KEY_CHUNK_AVG_DELAY(30, Integer.TYPE), KEY_CHUNK_DELAY(19, char.class), KEY_AVERAGE_DOWNLOAD_SPEED_VALUE(25, Integer.TYPE), SECONDS_WITHOUT_ERROR(24, Integer.TYPE), RECDATION_DELAY_HISTOGRAM(42, char.class), KEY_SEARCH_DELAY_HISTOGRAM(35, char.class), KEY_HOMEPAGE_DELAY_HISTOGRAM(36, char.class), KEY_TVGUIDE_DElAY_HISTOGRAM(37, char.class), KEY_VODLIST_DELAY_HISTOGRAM(38, char.class), KEY_VODDETAIL_DELAY_HISTOGRAM(39, char.class), UP_BAND_WIDTH_HISTOGRAM(16, char.class), DOWN_BAND_WIDTH_HISTOGRAM(17, char.class), MEDIA_CHANGED_DELAY_HISTOGRAM(9, char.class), REALTIME_HAS_INFO(45, char.class), RECEIVER_IP(47, char.class), RECEIVER_PORT(48, Integer.TYPE), ERROR_CHUNCK_PORT(44, Integer.TYPE), SQM_ERROR_INTERVAL(119, Integer.TYPE), SQM_ERROR_CACHE_NUM(120, Integer.TYPE), SQM_REG_RESPONSE_PARA(122, char.class), SQM_GET_NETWORK_RTT_ARRAY(50, char.class), EOP_GET_SQM_INFO(-1, Object.class), AGM_PLAYLIST_CONTENT(-1, char.class), AGM_FRIST_TS_URI(-1, char.class), AGM_REQUEST_TS_ALL_NUMBER(-1, char.class), AGM_RECEIVED_TS_NUMBER(-1, char.class), AGM_HTTP_REQUEST_FAILED_NUMBER(-1, char.class), AGM_RECEIVED_BYTE_NUMBER(-1, char.class), SQM_GET_RESULT_CYCLE(-1, Integer.TYPE), SQM_GET_RESULT(-1, Integer.TYPE), SQM_STALLINGDURATION_TIME(-1, Integer.TYPE), SQM_STALLINGDURATION_TIME_ONCE(-1, Integer.TYPE), SQM_STALLINGCOUNT_NUMBER(-1, Integer.TYPE), SQM_STALLINGCOUNT_NUMBER_ONCE(-1, Integer.TYPE), SQM_DOWNLOAD_SPEED_HISTOGRAM(-1, char.class), SQM_DOWNLOAD_SPEED_HISTOGRAM_ONCE(-1, char.class), SQM_REDIRECTIMES(-1, Integer.TYPE), SQM_REDIRECTIOMES_ONCE(-1, Integer.TYPE), SQM_DOWNLOAD_SPEED_AVG(-1, Integer.TYPE), SQM_DOWNLOAD_SPEED_AVG_ONCE(-1, Integer.TYPE), SQM_MOS_HISTOGRAM(-1, char.class), SQM_MOS_HISTOGRAM_ONCE(-1, char.class), SQM_PLAYDURATION(-1, Integer.TYPE), SQM_PLAYDURATION_ONCE(-1, Integer.TYPE), SQM_CDN_SWITCH_PLAYDURATION(-1, Integer.TYPE), SQM_NODATA_HISTOGRAM(-1, char.class), SQM_NODATA_HISTOGRAM_ONCE(-1, char.class), BITRATE_INCREASE_NUMBER(-1, Integer.TYPE), BITRATE_INCREASE_NUMBER_ONCE(-1, Integer.TYPE), BITRATE_REDUCE_NUMBER(-1, Integer.TYPE), BITRATE_REDUCE_NUMBER_ONCE(-1, Integer.TYPE), PROFILE_STREAN_NUMBER(-1, char.class), PROFILE_STREAN_NUMBER_ONCE(-1, char.class), SQM_MOS_AVERAGE(-1, Double.TYPE), SQM_MOS_AVERAGE_ONCE(-1, Double.TYPE), SQM_GET_STARTUP_EVENT(-1, char.class), SQM_GET_STARTUP_TIME(-1, Long.TYPE), SQM_GET_STALLING_TRACK(-1, String.class), SQM_GET_DOWNLOAD_BUFFER(-1, Long.TYPE);

  /**
   * Numeric id paired with the constant; it may be -1.
   */
  private int key;
  /**
   * Class describing the type of value expected for this parameter.
   */
  private Class<?> valueClass;

  private SQMGetParam(int key, Class<?> valueClass)
  {
    this.key = key;
    this.valueClass = valueClass;
  }

  /**
   * Returns the raw key, including -1 where the constant was declared with it.
   */
  public int getKey() {
    return this.key;
  }

  /**
   * Returns the class given at declaration, for example Integer.TYPE for SQM_STATISTICS_CYCLE or
   * Double.TYPE for SQM_MOS_AVERAGE.
   */
  public Class<?> getValueClass() {
    return this.valueClass;
  }
}
