/*
 * Base type of the profile screen's results, such as BooleanResult, ErrorResult and PairResult,
 * usable wherever a UiAction is expected.
 */
package com.lorlerex.profile.presentation;

import mvi.UiAction;

public abstract class ProfileResult implements UiAction {
}
