/*
 * Maps named download options to the integer keys sent as the key argument of DownloadManager's
 * option commands. The inline group comments split them into task options 1 to 32, config options
 * 201 to 208 and a spec option 302; no constants use 204 or 205. getValue returns the fixed
 * integer.
 */
package com.huawei.download;

public enum DownloadParameter {

    /** 下载速度 */
    EOP_DOWNLOAD_SPEED(1),

    /** 当前下载的视频文件大小 */
    EOP_DOWNLOAD_SIZE(2),


    /** 暂时不使用 */
    EOP_DOWNLOAD_BITRATE_NO_USE(3),

    /** 当前下载的视频时长 */
    EOP_DOWNLOAD_STAREM_DURATION(4),

    /** 当前所有的下载TaskID列表 */
    EOP_DOWNLOAD_TASK_LIST(5),

    /** 设置限制的下载速度 */
    EOP_DOWNLOAD_SPEED_LIMIT(6),

    /** 获取当前任务下载的百分比 */
    EOP_DOWNLOAD_PROGRESS(7),
    /** 已下载完成的大小 */
    EOP_DOWNLOAD_FINISHED_SIZE(8),
    /** 当前任务的源文件大小 */
    EOP_DOWNLOAD_SOURCE_SIZE(9),
    /** 已经下载的播放时长 */
    EOP_DOWNLOAD_FINISHED_PLAY_TIME(10),
    /** 设置期望下载的码率 */
    EOP_DOWNLOAD_BITRATE(11),

    /** 下载状态 */
    EOP_DOWNLOAD_STATE(12),
    /** 设置封面信息：高度:url */
    EOP_DOWNLOAD_POST_INFO(13),
    /** 获取本地封面地址：高度:contentId */
    EOP_DOWNLOAD_POST_LOCAL_URL(14),
    /** 设置下载并行数 */
    EOP_DOWNLOAD_PARALLEL_NUM(15),

    /** 设置当前任务的优先级，优先级越高，越先下载 */
    EOP_DOWNLOAD_PRIORITY_LEVEL(16),

    /** 设置是否开启CA校验 */
    EOP_DOWNLOAD_CA_MODE(17),

    /** 已下载完成的分片数 */
    EOP_DOWNLOAD_CHUNKS_RECEIVED(18),
    /** 下载暂停的分片数 */
    EOP_DOWNLOAD_CHUNKS_ABORTED(19),
    /** 下载不可得的分片数 */
    EOP_DOWNLOAD_CHUNKS_NON_AVALIABLE(20),
    /** 期望下载的分片数 */
    EOP_DOWNLOAD_CHUNKS_EXPECT(21),

    /** 设置是否开启查重功能 */
    EOP_DOWNLOAD_UNIQUE_DOWNLOAD(22),
    /** 已下载完成的大小 */
    EOP_DOWNLOAD_SUCCESS(23),
    /** 下载暂停的大小 */
    EOP_DOWNLOAD_ABORTED(24),
    /** 下载不可得的大小 */
    EOP_DOWNLOAD_NON_AVALIABLE(25),
    /** 未完成下载的大小 */
    EOP_DOWNLOAD_IN_COMPLETE(26),

    /** 源文件地址 */
    EOP_DOWNLOAD_SOURCE(27),
    /** 平均下载速度 */
    EOP_DOWNLOAD_AVG_SPEED(28),

    /** 预存系统下载CA校验证书的路径 */
    EOP_DOWNLOAD_CA_PRE_INFO(29),

    /**
     * 获取最近一次下载状态信息
     */
    EOP_DOWNLOAD_LAST_STATE(30),

    /**
     * 获取系统CA证书路径
     */
    EOP_DOWNLOAD_SSL_VERIFY_PATH(31),

    /**
     * 设置开启关闭IPV6
     */
    EOP_DOWNLOAD_SWITCH_IPV6(32),

    // config option
    /** 下载存储路径 */
    EOP_SAVING_PATH(201),

    /** 剩余可用空间 */
    EOP_SAVING_FREE_STORAGE(202),

    /** 用于保存和读取任务配置：id:配置名[:配置值] */
    EOP_SAVING_CONFIG(203),

    /** 设置系统的内部空间的安全阀值  */
    EOP_FREESPACE_THRESHOLD(206),

    /**
     * 获取指定分区的剩余可用空间
     * */
    EOP_SPEC_PATH_FREE_STORAGE(207),

    /**
     * 获取指定taskid的下载路径
     */
    EOP_DOWNLOAD_TASK_PATH(208),

    // spec option
    EOP_EVENT_JSON(302),
    ;

    private DownloadParameter(int value) {
        this.intValue = value;
    }

    /**
     * Assigned once by the constructor and never changed, so each constant's key is fixed.
     */
    private int intValue;

    public int getValue() {
        return intValue;
    }

}
