/*
 * Converts an error code from the player engine, together with its sub-code, into the numeric
 * error code this player interface reports. A direct table lookup over PEErrorCode is tried first.
 * Only when that lookup yields no positive code does the sub-code choose a more specific
 * ErrorCodeMapping value or a plain literal. The class holds no state and cannot be instantiated,
 * so the static method is its whole use.
 */
package com.huawei.playerinterface;

import com.huawei.PEPlayerInterface.PEErrorCode;
import com.huawei.dmpbase.PlayerLog;

public class HSSPlayer {

    private static final String TAG = "HAPlayer_HSSPlayer";

    /**
     * With an external engine error, this sub-code is reported as MEDIA_ERROR_ROOTED, 111.
     */
    private static final int ROOT_DECRYPT_ERROR = 33583906;
    private HSSPlayer(){
    }
    
    /**
     * Example: an IO-timeout engine code that the table does not map to a positive value, with
     * sub-code 3002, returns 129, MEDIA_ERROR_TS_TIMEOUT. The same code with sub-code 9999 returns
     * 104, MEDIA_ERROR_IO_TIMEOUT.
     */
    public static int switchPEcode2Hacode(int peErrorcode, int subErrorcode) {
        PlayerLog.d(TAG, "switchPEcode2Hacode:peErrorcode = " + peErrorcode);
        int haErrorCode = -1;
        // values() is walked in declaration order, and the loop stops at the first match, so if
        // several entries share an engine code the earliest one wins.
        for (PEErrorCode peError : PEErrorCode.values()) {
            if (peError.getPeErroCode() == peErrorcode) {
                haErrorCode = peError.getDmpPlayerCode();
                break;
            }
        }

        // A table result of zero or less, including the -1 left when no entry matched, falls
        // through to the sub-code rules below. A positive table result is returned unchanged, and
        // subErrorcode is then ignored.
        if (haErrorCode <= 0) {
            if (peErrorcode == PEErrorCode.PE_ERROR_EXTERNAL.getPeErroCode()) {
                if (subErrorcode == ROOT_DECRYPT_ERROR) {
                    haErrorCode = ErrorCodeMapping.MEDIA_ERROR_ROOTED.getErrorCode();
                }else if (subErrorcode == 374134167) {
                    haErrorCode = 200001;
                } else {
                    haErrorCode = ErrorCodeMapping.MEDIA_ERROR_EXTERNAL.getErrorCode();
                }
            } else if (peErrorcode == PEErrorCode.PE_ERROR_SEEK_FAILED.getPeErroCode()) {
                // This switch has no fallback value, unlike the other branches. An unlisted
                // sub-code leaves haErrorCode at the zero or negative table result, for example -1
                // when the engine code was not found.
                switch (subErrorcode) {
                    case 490833501:
                        haErrorCode = ErrorCodeMapping.MEDIA_SEEK_NO_AVAILABLE_SEGMENT.getErrorCode();
                        break;
                    case 490841693:
                        haErrorCode = ErrorCodeMapping.MEDIA_SEEK_NO_AVAILABLE_FILE_POSITION.getErrorCode();
                        break;
                    case 490854283:
                        haErrorCode = ErrorCodeMapping.MEDIA_SEEK_INVALID_SEEK_STATE.getErrorCode();
                        break;
                    default:
                        break;
                }
            } else if (peErrorcode == PEErrorCode.PE_ERROR_IO_TIMEOUT.getPeErroCode()) {
                // Sub-codes 3000 to 3005 pick a specific timeout, and 3000 gives the literal 135.
                // Anything else gives MEDIA_ERROR_IO_TIMEOUT, 104.
                switch (subErrorcode) {
                    case 3000:
                        haErrorCode = 135;
                        break;
                    case 3001:
                        haErrorCode = ErrorCodeMapping.MEDIA_ERROR_PLAYLIST_TIMEOUT.getErrorCode();
                        break;
                    case 3002:
                        haErrorCode = ErrorCodeMapping.MEDIA_ERROR_TS_TIMEOUT.getErrorCode();
                        break;
                    case 3003:
                        haErrorCode = ErrorCodeMapping.MEDIA_ERROR_RRS_TIMEOUT.getErrorCode();
                        break;
                    case 3004:
                        haErrorCode = ErrorCodeMapping.MEDIA_ERROR_RRS_COULDNT_CONNECT.getErrorCode();
                        break;
                    case 3005:
                        haErrorCode = ErrorCodeMapping.MEDIA_ERROR_HMS_COULDNT_CONNECT.getErrorCode();
                        break;
                    default:
                        haErrorCode = ErrorCodeMapping.MEDIA_ERROR_IO_TIMEOUT.getErrorCode();
                        break;
                }
            } else if (peErrorcode == PEErrorCode.PE_ERROR_PROTOCOL_SPEC.getPeErroCode()) {
                // Protocol errors follow the same pattern: 4000 gives the literal 134, and 4001 to
                // 4004 pick playlist, RRS and TSTV codes. Anything else gives 105.
                switch (subErrorcode) {
                    case 4000:
                        haErrorCode = 134;
                        break;
                    case 4001:
                        haErrorCode = ErrorCodeMapping.MEDIA_ERROR_PLAYLIST_HMS_ERROR.getErrorCode();
                        break;
                    case 4002:
                        haErrorCode = ErrorCodeMapping.MEDIA_ERROR_RRS_ERROR.getErrorCode();
                        break;
                    case 4003:
                        haErrorCode = ErrorCodeMapping.MEDIA_ERROR_TSTV_INDEX_ERROR.getErrorCode();
                        break;
                    case 4004:
                        haErrorCode = ErrorCodeMapping.MEDIA_ERROR_TSTV_PLAYLIST_ERROR.getErrorCode();
                        break;
                    default:
                        haErrorCode = ErrorCodeMapping.MEDIA_ERROR_PROTOCOL_SPEC.getErrorCode();
                        break;
                }
            } else if (peErrorcode == PEErrorCode.PE_ERROR_INVALID_STREAM.getPeErroCode()) {
                switch (subErrorcode) {
                    case 206431262:
                        haErrorCode = ErrorCodeMapping.MEDIA_ERROR_BITRATE_IS_FILTERED.getErrorCode();
                        break;
                    case 410887070:
                        haErrorCode = ErrorCodeMapping.MEDIA_ERROR_PLAYLIST_NOT_UPDATED.getErrorCode();
                        break;
                    default:
                        haErrorCode = ErrorCodeMapping.MEDIA_ERROR_INVALID_STREAM.getErrorCode();
                        break;
                }
            } else if (peErrorcode == PEErrorCode.PE_ERROR_IO_FAILED.getPeErroCode()) {
                // An I/O failure with either listed sub-code is reported as one of the https
                // codes, 201001 or 201002; otherwise it is reported as 103.
                switch (subErrorcode) {
                    case 409261854:
                        haErrorCode = ErrorCodeMapping.MEDIA_ERROR_NO_SSL_CERTIFICATE.getErrorCode();
                        break;
                    case 327276374:
                        haErrorCode = ErrorCodeMapping.MEDIA_ERROR_INVALID_SERVER.getErrorCode();
                        break;
                    default:
                        haErrorCode = ErrorCodeMapping.MEDIA_ERROR_IO_FAILED.getErrorCode();
                        break;
                }
            } else if (peErrorcode == PEErrorCode.PE_ERROR_DECRYPTOR_FAILED.getPeErroCode()) {
                // Decryptor sub-codes 21 and 22 reuse the same https codes as the I/O branch.
                // Every other sub-code gives 107, MEDIA_ERROR_DRM_FAILED.
                if (subErrorcode == 21) {
                    haErrorCode = ErrorCodeMapping.MEDIA_ERROR_NO_SSL_CERTIFICATE.getErrorCode();
                } else if (subErrorcode == 22) {
                    haErrorCode = ErrorCodeMapping.MEDIA_ERROR_INVALID_SERVER.getErrorCode();
                } else {
                    haErrorCode = ErrorCodeMapping.MEDIA_ERROR_DRM_FAILED.getErrorCode();
                }
            } else {
                // Any other engine code whose table result is not positive is reported as 1.
                haErrorCode = 1;
            }
        }
        PlayerLog.d(TAG, "switchPEcode2Hacode:haErrorCode = " + haErrorCode);
        return haErrorCode;
    }
}
