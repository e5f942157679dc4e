/*
 * Defines two download kinds, VOD and PROGRAM, with no extra data.
 */
package com.lorlerex.common.data.models.general

enum class DownloadType {
	VOD,
	PROGRAM
}
